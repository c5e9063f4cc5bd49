package com.selmetec.dls.features.mailbox;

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
public class MailboxTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    /** The text shows once the screen's background load has come back. */
    private void shows(String text) {
        for (int i = 0; i < 60 && !host.texts().contains(text); i++) {
            host.step("wait:250");
        }
        assertTrue(text + " in " + host.texts(), host.texts().contains(text));
    }

    /** The inbox from the server; a message opens with its text and is deleted. */
    @Test
    public void inboxOpensMessage() {
        host.step("nav:drawer_main_messages");
        shows("Marko Mentor");
        shows("dec 14");
        host.step("tap:dec 14");
        assertEquals(MessageViewActivity.class, host.current().getClass());
        shows("Graph drawing assignment");
        shows("Please send the assignment by 22 December.");

        host.step("menu:menu_msg_view_delete");
        host.step("tap:Yes");
        for (int i = 0; i < 20 && !(host.current() instanceof MailboxActivity); i++) {
            host.step("wait:250");
        }
        assertEquals(MailboxActivity.class, host.current().getClass());
        assertEquals(0, host.server.store.row("messages", null, m -> m.get("ID").getAsInt() == 2).getAsJsonArray("to").size());
    }
}
