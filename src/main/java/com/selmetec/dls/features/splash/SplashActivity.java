package com.selmetec.dls.features.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.base.WebApiManager;
import app.homework.AuthTask;
import app.login.LoginRepository;
import app.login.UserProfile;
import app.messaging.FcmPreferences;
import app.messaging.FcmTokenManager;
import app.observers.SwitchObserver;
import app.preferences.PreferenceStore;
import app.splash.tasks.LoginTask;
import app.state.Result;

import com.selmetec.dls.DlsApp;
import com.selmetec.dls.features.login.LoginActivity;


/**
 * The launcher. With saved credentials it logs in by itself and then opens the main screen (or,
 * for a push's notif_id, the screen that the push belongs to); without them it opens the login
 * screen.
 */
public class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /** The push's notif_id: 2 chat, 3 live classes, 50341 downloads, anything else the main screen. */
    public int destination;

    public SplashViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destination = getIntent().getIntExtra("notif_id", DEFAULT_VALUE);

        DlsApp app = (DlsApp) getApplicationContext();
        PreferenceStore preferences = app.preferences;
        String username = preferences.getString("login.username", "");
        String password = preferences.getString("login.password", "");
        String openId = preferences.getString("login.open_id", "");
        String provider = preferences.getString("login.provider", "");
        if (username.length() == 0 || (password.length() == 0 && openId.length() == 0)) {
            LoginActivity.start(this);
            finish();
            return;
        }

        WebApiManager webApiManager = WebApiManager.getInstance(this);
        if (LoginRepository.instance == null) {
            LoginRepository.instance = new LoginRepository(webApiManager.getWebApi());
        }
        if (FcmPreferences.instance == null) {
            FcmPreferences.instance = new FcmPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        }
        if (FcmTokenManager.instance == null) {
            FcmTokenManager.instance = new FcmTokenManager(webApiManager, FcmPreferences.instance);
        }
        viewModel = new ViewModelProvider(this, new SplashViewModel.Factory(webApiManager,
                LoginRepository.instance, FcmTokenManager.instance, app.executor)).get(SplashViewModel.class);

        // The session user is filled from the login answer (as the login screen does) before the
        // result opens the next screen.
        viewModel.loginResult.observe(this, result -> {
            if (result instanceof Result.Success) {
                UserProfile profile = ((Result.Success<UserProfile>) result).data;
                app.model2.UserProfile user = new app.model2.UserProfile(username, password);
                user.faculty = profile.getEmail();
                user.studentId = profile.getFirstName();
                user.index = profile.getLastName();
                user.photoUrl = profile.getUid();
                app.getSession().clear2();
                app.getSession().user = user;
            }
        });
        viewModel.loginResult.observe(this, new SwitchObserver(this, 12));

        if (savedInstanceState == null) {
            if (openId.length() > 0) {
                app.executor.execute(new LoginTask(viewModel, username, openId, provider, null));
            } else {
                app.executor.execute(new AuthTask(viewModel, username, password, 1));
            }
        }
    }
}
