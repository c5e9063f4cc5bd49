package com.selmetec.dls.features.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selmetec.dls.features.login.LoginActivity;
import com.selmetec.dls.features.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** Registration from the login screen: a taken username is refused, a new one can log in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RegisterActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void fill(String username) {
        host.step("type:editRegisterFirstName=Nina");
        host.step("type:editRegisterLastName=Newcomer");
        host.step("type:editRegisterUsername=" + username);
        host.step("type:editRegisterEmail=nina@example.com");
        host.step("type:editRegisterEmail2=nina@example.com");
        host.step("type:editRegisterPassword=secret99");
        host.step("click:layoutRegisterSignUpBtn");
    }

    @Test
    public void takenUsernameIsRefusedThenANewAccountLogsIn() {
        host.launch();
        host.step("click:loginRegisterButton");
        assertEquals(RegisterActivity.class, host.current().getClass());

        fill("student");
        assertTrue(host.texts().toString(), host.texts().contains("This username is not available."));
        host.step("back");

        fill("ninanew");
        assertEquals(LoginActivity.class, host.current().getClass());
        host.step("type:loginUsernameEditText=ninanew");
        host.step("type:loginPasswordEditText=secret99");
        host.step("click:loginLoginButton");
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void formRulesStopBeforeTheServer() {
        host.launch();
        host.step("click:loginRegisterButton");
        fill("short");
        assertEquals("The username must have at least 6 characters.",
                String.valueOf(((EditText) host.view("editRegisterUsername")).getError()));
        fill("dotted.name");
        assertEquals(RegisterActivity.class, host.current().getClass());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
