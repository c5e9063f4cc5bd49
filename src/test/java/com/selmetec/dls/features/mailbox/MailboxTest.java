package com.selmetec.dls.features.mailbox;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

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

    /** The inbox from the server; a message opens with its text and is deleted. */
    @Test
    public void inboxOpensMessage() {
        host.step("nav:drawer_main_messages");
        host.shows("Marko Mentor");
        host.shows("dec 14");
        host.step("tap:dec 14");
        assertEquals(MessageViewActivity.class, host.current().getClass());
        host.shows("Graph drawing assignment");
        host.shows("Please send the assignment by 22 December.");

        host.step("menu:menu_msg_view_delete");
        host.step("tap:Yes");
        for (int i = 0; i < 20 && !(host.current() instanceof MailboxActivity); i++) {
            host.step("wait:250");
        }
        assertEquals(MailboxActivity.class, host.current().getClass());
        assertEquals(0, host.server.store.row("messages", null, m -> m.get("ID").getAsInt() == 2).getAsJsonArray("to").size());
    }

    /** Compose from the mailbox: course and tutor lists, a file and a voice note uploaded, the message in the sent folder. */
    @Test
    public void composeSendsMessageWithFileAndVoiceNote() throws Exception {
        host.step("nav:drawer_main_messages");
        host.step("click:layoutMailboxNewMessageBtn");
        assertEquals(MessageComposeActivity.class, host.current().getClass());
        host.shows("Mathematics 1");
        host.shows("Marko Mentor");

        host.step("click:attachButton");
        assertEquals(Intent.ACTION_GET_CONTENT, host.outside.get(host.outside.size() - 1).getAction());
        File notes = new File(host.app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "my notes".getBytes(StandardCharsets.UTF_8));
        host.step("pick:" + notes);
        host.shows("notes.txt");

        // the microphone, once allowed: the host's AudioRecord stands in for it
        host.step("click:recordButton");
        assertEquals(Manifest.permission.RECORD_AUDIO, host.asking()[0]);
        host.step("allow");
        host.step("click:recordButton");
        host.step("click:recordButton");
        host.step("type:messageEditText=Here is my graph, with a voice note.");
        host.step("click:sendButton");
        for (int i = 0; i < 20 && !(host.current() instanceof MailboxActivity); i++) {
            host.step("wait:250");
        }
        assertEquals(MailboxActivity.class, host.current().getClass());

        JsonObject sent = host.server.store.row("messages", null, m -> m.get("body").getAsString().startsWith("Here is my graph"));
        assertEquals("[\"mentor\"]", sent.get("to").toString());
        List<JsonObject> files = host.server.store.rows("_files", null, f -> f.has("owner") && "message".equals(f.get("owner").getAsString()));
        assertEquals(2, files.size());
        assertEquals(files.get(0).get("id").getAsString() + ", " + files.get(1).get("id").getAsString(), sent.get("files").getAsString());
        // the voice note: a WAV file recorded from the (host's) microphone
        assertEquals("audio/wav", files.get(1).get("type").getAsString());
        assertEquals("RIFF", new String(Base64.getDecoder().decode(files.get(1).get("base64").getAsString()), 0, 4, StandardCharsets.US_ASCII));

        ((AppCompatActivity) host.current()).getSupportActionBar().setSelectedNavigationItem(1);
        host.settle();
        host.shows("Here is my graph, with a voice note.");
    }
}
