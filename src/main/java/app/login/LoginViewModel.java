/*
 * Keeps the login outcome for the UI in two LiveData streams and starts the OpenID login on an
 * injected executor. Background tasks in this package write to the mutable streams. Observers read
 * loginState and loginResult, which are the same objects exposed under a read-only type.
 */
package app.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.Executor;

import app.base.WebApiManager;
import app.messaging.FcmTokenManager;
import app.login2.SocialLogin;
import app.state.Result;

public final class LoginViewModel extends ViewModel {
    public final Executor executor;
    public final FcmTokenManager fcmRepository;
    public final LiveData<Result<SocialLogin>> loginResult;
    public final LiveData<Result<UserProfile>> loginState;
    public final LoginRepository loginRepository;
    public final MutableLiveData<Result<SocialLogin>> mutableLoginResult;
    public final MutableLiveData<Result<UserProfile>> mutableLoginState;
    public final WebApiManager webApi;

    /**
     * Lets a ViewModelProvider build the view model with its four dependencies, since the
     * provider's default factory needs a no-argument constructor.
     */
    public static final class LoginViewModelFactory implements ViewModelProvider.Factory {
        public final Executor executor;
        public final FcmTokenManager fcmRepository;
        public final LoginRepository loginRepository;
        public final WebApiManager webApi;

        public LoginViewModelFactory(WebApiManager webApi, LoginRepository loginRepository, FcmTokenManager fcmRepository, Executor executor) {
            this.webApi = webApi;
            this.loginRepository = loginRepository;
            this.fcmRepository = fcmRepository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts a supertype such as ViewModel.class; any unrelated
            // class throws.
            if (!modelClass.isAssignableFrom(LoginViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new LoginViewModel(this.webApi, this.loginRepository, this.fcmRepository, this.executor);
        }
    }

    public LoginViewModel(WebApiManager webApiManager, LoginRepository loginRepository, FcmTokenManager fcmRepository, Executor executor) {
        this.webApi = webApiManager;
        this.loginRepository = loginRepository;
        this.fcmRepository = fcmRepository;
        this.executor = executor;
        this.mutableLoginState = new MutableLiveData<>();
        this.loginState = this.mutableLoginState;
        this.mutableLoginResult = new MutableLiveData<>();
        this.loginResult = this.mutableLoginResult;
    }

    public final void login(String username, String openId, String provider, String extra) {
        // Idle is set synchronously, so this must run on the main thread. Observers see Idle
        // before the task posts the final result.
        this.mutableLoginState.setValue(Result.Idle.INSTANCE);
        this.executor.execute(new OpenIdLoginTask(this, username, openId, provider, extra));
    }
}
