/*
 * Performs an OpenID login through the owner's login repository and posts the Result to
 * owner.loginResult. On success it saves the profile's key with the web API manager and asks
 * Firebase for the push token. When the token arrives, a ResultCallback of kind 0 passes the
 * owner, the result and the token to a QueryTask on the owner's executor. The login call is
 * synchronous, so run() must execute off the main thread.
 */
package app.splash.tasks;

import app.state.Result;
import app.login.UserProfile;

import com.selmetec.dls.features.splash.SplashViewModel;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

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
        // token is not null-checked, unlike the other three strings, so a null token is passed
        // straight to openIdLogin.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(username, "$username");
        Intrinsics.checkNotNullParameter(openId, "$openId");
        Intrinsics.checkNotNullParameter(provider, "$provider");
        Result<UserProfile> loginResult = owner.loginRepository.openIdLogin(username, openId, provider, token);
        boolean isSuccess = loginResult instanceof Result.Success;
        if (isSuccess) {
            UserProfile it = (UserProfile) ((Result.Success) loginResult).data;
            // The key is saved before loginResult is posted, so observers reacting to success find
            // it already stored.
            owner.webApiManager.saveKey(it.getPk());
            // Once the push token is available, it is handed on together with the login result
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new ResultCallback(owner, loginResult, 0));
        }

        // This post happens on both success and failure. The token request completes
        // asynchronously and may finish after it.
        owner.loginResult.postValue(loginResult);

    }
}
