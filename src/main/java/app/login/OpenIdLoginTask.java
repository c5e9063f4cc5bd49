/*
 * Runs the OpenID login for LoginViewModel.login on the executor and publishes the outcome to the
 * view model's loginState.
 */
package app.login;

import com.google.firebase.messaging.FirebaseMessaging;

import app.state.Result;

public final class OpenIdLoginTask implements Runnable {
    public final String extra;
    public final String openId;
    public final LoginViewModel owner;
    public final String provider;
    public final String username;

    public OpenIdLoginTask(LoginViewModel loginViewModel, String username, String openId, String provider, String extra) {
        this.owner = loginViewModel;
        this.username = username;
        this.openId = openId;
        this.provider = provider;
        this.extra = extra;
    }

    @Override
    public final void run() {
        LoginViewModel viewModel = this.owner;
        String username = this.username;
        String openId = this.openId;
        String provider = this.provider;
        String extra = this.extra;
        Result<UserProfile> result = viewModel.loginRepository.openIdLogin(username, openId, provider, extra);
        // On success the pk is saved and a Firebase Messaging token is requested. TokenCallback
        // with type 0 then queues a further task with the result and token on the same executor.
        if (result instanceof Result.Success) {
            UserProfile userProfile = (UserProfile) ((Result.Success) result).data;
            viewModel.webApi.saveKey(userProfile.getPk());
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenCallback(viewModel, result, 0));
        }
        // Both success and error are posted; postValue may be called off the main thread.
        viewModel.mutableLoginState.postValue(result);
    }
}
