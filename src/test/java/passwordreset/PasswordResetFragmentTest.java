package passwordreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** "Forgot password" sends the reset mail to a known user; an unknown one gets the error. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PasswordResetFragmentTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private String message() {
        return String.valueOf(((TextView) host.view("dialog_password_reset_message_text_view")).getText());
    }

    @Test
    public void resetMailGoesToAKnownUserOnly() {
        host.launch();
        host.step("type:loginUsernameEditText=nobody");
        host.step("click:loginForgotPasswordButton");
        assertEquals("nobody", String.valueOf(((TextView) host.view("dialog_password_reset_username_edit_text")).getText()));
        host.step("click:dialog_password_reset_reset_button");
        assertEquals("The password could not be reset.", message());

        host.step("type:dialog_password_reset_username_edit_text=student");
        host.step("click:dialog_password_reset_reset_button");
        assertEquals("A password reset link was sent to your email address.", message());
        assertEquals(1, host.server.store.rows("_sentMails", host.server.store.findUser("student")).size());
        assertTrue(host.server.store.table("_sentMails").toString().contains("ana.student@example.com"));
    }
}
