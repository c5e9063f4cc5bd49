package com.selmetec.dls.features.medalofhonor;

import static org.junit.Assert.assertEquals;

import com.selmetec.dls.features.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** The code of conduct comes after login only to a user who has not accepted it; accepting goes on to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MedalOfHonorTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Let the app's requests still running finish against this test's server.
        host.settle();
        host.close();
    }

    private void login(String user, String password) {
        host.launch();
        host.step("type:loginUsernameEditText=" + user);
        host.step("type:loginPasswordEditText=" + password);
        host.step("click:loginLoginButton");
        host.step("wait:1000");
    }

    @Test
    public void shownAfterLoginUntilAccepted() {
        login("newstudent", "newstudent123");
        assertEquals(MedalOfHonorActivity.class, host.current().getClass());
        host.step("click:acceptButton");
        assertEquals(MainActivity.class, host.current().getClass());
    }
}
