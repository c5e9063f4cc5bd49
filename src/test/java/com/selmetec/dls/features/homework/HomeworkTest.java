package com.selmetec.dls.features.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Homework from the grid: this week's list, one homework's detail; an uploaded file, its removal, a comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeworkTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void listOfThisWeekOpensTheHomework() {
        host.step("tap:Homework");
        assertEquals(HomeworkListActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Functions worksheet"));
        assertTrue(host.texts().toString(), !host.texts().contains("Loops exercise"));

        host.step("tap:Functions worksheet");
        assertEquals(HomeworkActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Fill in the worksheet on functions."));

        // fewer than 5 characters and no file: nothing is sent
        host.step("type:homework_answer=abc");
        host.step("click:homework_send_button");
        assertEquals("", answerOnServer());
        host.step("type:homework_answer=My worksheet answer");
        host.step("click:homework_send_button");
        assertEquals("My worksheet answer", answerOnServer());
    }

    private JsonObject homeworkOnServer() {
        return host.server.store.row("homework", host.server.store.findUser("student"), h -> "H-701".equals(h.get("uid").getAsString()));
    }

    @Test
    public void fileIsUploadedRemovedAndCommented() throws Exception {
        host.step("tap:Homework");
        host.step("tap:Functions worksheet");
        host.step("click:homework_choose_file_button");
        host.step("click:dialog_choose_file_file_manager");
        // the file manager is outside the app: it hands back a small file
        assertEquals(Intent.ACTION_GET_CONTENT, host.outside.get(host.outside.size() - 1).getAction());
        File file = new File(host.app.getCacheDir(), "answer.txt");
        Files.write(file.toPath(), "my answer".getBytes(StandardCharsets.UTF_8));
        host.step("pick:" + file);
        assertTrue(host.texts().toString(), host.texts().contains("answer.txt"));
        JsonArray files = homeworkOnServer().getAsJsonArray("answerFileAttachments");
        assertEquals(1, files.size());
        assertEquals("answer.txt", files.get(0).getAsJsonObject().get("name").getAsString());

        host.step("click:remove_attachment_button");
        assertEquals(0, homeworkOnServer().getAsJsonArray("answerFileAttachments").size());

        host.step("click:homework_comments_button");
        host.step("type:comment_edit_text=Is the second task optional?");
        host.step("click:send_button");
        assertTrue(host.texts().toString(), host.texts().contains("Is the second task optional?"));
        JsonArray comments = homeworkOnServer().getAsJsonArray("comments");
        assertEquals("Is the second task optional?", comments.get(comments.size() - 1).getAsJsonObject().get("comment").getAsString());
    }

    private String answerOnServer() {
        return host.server.store.rows("homework", host.server.store.findUser("student")).stream()
                .filter(h -> "H-701".equals(h.get("uid").getAsString()))
                .findFirst().get().get("answer").getAsString();
    }
}
