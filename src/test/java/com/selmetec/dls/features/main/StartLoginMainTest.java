package com.selmetec.dls.features.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.selmetec.dls.features.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Start, login, main screen and logout, from the launcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartLoginMainTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void login(String user, String password) {
        host.launch();
        host.step("type:loginUsernameEditText=" + user);
        host.step("type:loginPasswordEditText=" + password);
        host.step("click:loginLoginButton");
    }

    @Test
    public void startWithoutSavedCredentialsShowsLogin() {
        assertEquals(LoginActivity.class, host.launch().getClass());
    }

    @Test
    public void loginOpensMainWithTheStudentInTheDrawer() {
        login("student", "student123");
        assertEquals(MainActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("Timetable"));
        host.step("drawer");
        assertTrue(host.texts().toString(), host.texts().contains("Ana Student"));
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() {
        login("student", "wrong");
        assertEquals(LoginActivity.class, host.current().getClass());
        assertEquals("Wrong username or password.", ShadowToast.getTextOfLatestToast());
        host.step("type:loginPasswordEditText=");
        host.step("click:loginLoginButton");
        assertEquals(LoginActivity.class, host.current().getClass());
        assertEquals("Enter your password.", String.valueOf(((EditText) host.view("loginPasswordEditText")).getError()));
    }

    @Test
    public void startWithSavedCredentialsSkipsLogin() {
        login("student", "student123");
        host.closeAll();
        assertEquals(MainActivity.class, host.launch().getClass());
        assertFalse(host.started.contains(LoginActivity.class));
    }

    @Test
    public void logoutAsksThenClearsTheSavedCredentials() {
        login("student", "student123");
        host.step("nav:drawer_main_logout");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, host.settle().getClass());
        host.closeAll();
        assertEquals(LoginActivity.class, host.launch().getClass());
    }
}
