package app.splash.tasks;

import app.state.Result;
import app.login.UserProfile;

import com.selmetec.dls.features.splash.SplashViewModel;
import com.google.firebase.messaging.FirebaseMessaging;

import y.d_2;

/**
 * Logs in through the owner's repository and publishes the result. On success it also stores the
 * profile pk, then registers a callback that receives the login result.
 */
public final class LoginTask implements Runnable {
    public final SplashViewModel owner;
    public final String username, openId, provider, token;

    public LoginTask(SplashViewModel owner, String username, String openId, String provider, String token) {
        this.owner = owner;
        this.username = username;
        this.openId = openId;
        this.provider = provider;
        this.token = token;
    }

    @Override
    public final void run() {
        final SplashViewModel owner = this.owner;
        String username = this.username;
        String openId = this.openId;
        String provider = this.provider;
        String token = this.token;
        d_2.j(owner, "this$0");
        d_2.j(username, "$username");
        d_2.j(openId, "$openId");
        d_2.j(provider, "$provider");
        Result<UserProfile> loginResult = owner.repository.login(username, openId, provider, token);
        boolean isSuccess = loginResult instanceof Result.Success;
        if (isSuccess) {
            UserProfile it = (UserProfile) ((Result.Success) loginResult).data;
            owner.sessionStore.savePk(it.getPk());
            // Once the push token is available, it is handed on together with the login result
            FirebaseMessaging.c().f().e(new OperationCallback(owner, loginResult, 0));
        }

        // This is published on every outcome, not only on success, so observers also see failures.
        owner.loginResult.k(loginResult);

    }
}
