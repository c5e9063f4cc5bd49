package com.selmetec.dls.features.splash;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.WebApiManager;
import app.login.LoginRepository;
import app.login.UserProfile;
import app.messaging.FcmTokenManager;
import app.state.Result;

import java.util.concurrent.Executor;

/**
 * The start screen's state: the automatic login with the saved credentials (run by
 * app.splash.tasks.LoginTask or app.homework.AuthTask on the executor) and its result.
 */
public final class SplashViewModel extends ViewModel {
    public final WebApiManager webApiManager;
    public final LoginRepository loginRepository;
    public final FcmTokenManager fcmTokenManager;
    public final Executor executor;
    public final MutableLiveData<Result<UserProfile>> loginResult = new MutableLiveData<>();

    public SplashViewModel(WebApiManager webApiManager, LoginRepository loginRepository, FcmTokenManager fcmTokenManager, Executor executor) {
        this.webApiManager = webApiManager;
        this.loginRepository = loginRepository;
        this.fcmTokenManager = fcmTokenManager;
        this.executor = executor;
    }

    public static final class Factory implements ViewModelProvider.Factory {
        public final WebApiManager webApiManager;
        public final LoginRepository loginRepository;
        public final FcmTokenManager fcmTokenManager;
        public final Executor executor;

        public Factory(WebApiManager webApiManager, LoginRepository loginRepository, FcmTokenManager fcmTokenManager, Executor executor) {
            this.webApiManager = webApiManager;
            this.loginRepository = loginRepository;
            this.fcmTokenManager = fcmTokenManager;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (!modelClass.isAssignableFrom(SplashViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            return (T) new SplashViewModel(webApiManager, loginRepository, fcmTokenManager, executor);
        }
    }
}
