package app.ui.runnables;

import com.google.android.gms.tasks.OnSuccessListener;

import app.login.LoginViewModel;
import app.login.UserProfile;

/**
 * Receives the device's push token after a social login and sends it for the user, on the view
 * model's executor (kind 2, as LoginFcmTask creates it).
 */
public final class TokenSubscribeListener implements OnSuccessListener<String> {
    public final LoginViewModel viewModel;
    public final UserProfile user;
    public final int kind;

    public TokenSubscribeListener(LoginViewModel viewModel, UserProfile user, int kind) {
        this.viewModel = viewModel;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String token) {
        viewModel.executor.execute(() -> viewModel.fcmRepository.sendTokenIfNeeded(user.getUid(), token));
    }
}
