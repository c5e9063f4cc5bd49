package com.selmetec.dls.features.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ChatTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    private static ListView dialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return AppHost.findType(dialog.getWindow().getDecorView(), ListView.class);
    }

    /** Sessions from the server; a session opens its live chat: read, send, users, delete own message. */
    @Test
    public void sessionOpensLiveChatThatReadsAndSends() {
        host.step("nav:drawer_main_chat");
        host.shows("Consultations: Mathematics 1");
        host.shows("Consultations: Programming Basics");
        host.step("tap:Consultations: Mathematics 1");
        assertEquals(LiveChatActivity.class, host.current().getClass());
        host.shows("Hello, questions about the test are welcome.");
        host.step("type:editLiveChatMessage=When is the test?");
        host.step("click:layoutLiveChatSendBtn");
        // sent: the input is cleared and the list shows the message
        assertEquals("", ((EditText) host.view("editLiveChatMessage")).getText().toString());
        host.shows("When is the test?");
        assertEquals(2, host.server.store.rows("chatMessages", null).size());

        host.step("menu:menu_chat_users");
        ListAdapter users = dialogList().getAdapter();
        assertEquals(2, users.getCount());
        assertEquals("Ana Student", users.getItem(0));
        assertEquals("Marko Mentor", users.getItem(1));
        host.step("back");

        // one's own message offers its deletion only (a student removes no user); deleting it
        // reaches the server and the list
        host.step("tap:When is the test?");
        ListAdapter options = dialogList().getAdapter();
        assertEquals(1, options.getCount());
        host.step("tap:" + options.getItem(0));
        assertEquals(1, host.server.store.rows("chatMessages", null).size());
        assertTrue(host.texts().contains("Hello, questions about the test are welcome."));
        assertTrue(!host.texts().contains("When is the test?"));
        // the tap opened one chat screen: one back returns to the sessions
        host.step("back");
        assertEquals(ChatSessionsActivity.class, host.current().getClass());
    }

    /** A second session opens its own chat, not the one opened before. */
    @Test
    public void secondSessionOpensItsOwnChat() {
        host.step("nav:drawer_main_chat");
        host.step("tap:Consultations: Mathematics 1");
        String first = ((LiveChatActivity) host.current()).chatUser.channel;
        host.step("back");
        host.step("tap:Consultations: Programming Basics");
        assertNotEquals(first, ((LiveChatActivity) host.current()).chatUser.channel);
        host.step("back");
        assertEquals(ChatSessionsActivity.class, host.current().getClass());
    }
}
