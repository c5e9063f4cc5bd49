package com.selmetec.dls.features.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetec.dls.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SendEmailTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    /** The support e-mail reaches the server with its subject and text. */
    @Test
    public void sendsEmailToSupport() {
        host.step("nav:drawer_main_support");
        host.step("type:editSupportSubject=Login problem");
        host.step("type:editSupportMessage=I cannot open the videos.");
        host.step("menu:menu_send_email_send");
        for (int i = 0; i < 20 && host.current() instanceof SendEmailActivity; i++) {
            host.step("wait:250");
        }
        assertEquals(MainActivity.class, host.current().getClass());
        String sent = host.server.store.table("_supportMails").get(0).getAsJsonObject().get("text").getAsString();
        assertTrue(sent, sent.contains("Login problem") && sent.contains("I cannot open the videos."));
    }
}
