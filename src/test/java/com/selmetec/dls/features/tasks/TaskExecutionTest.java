package com.selmetec.dls.features.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selmetec.dls.features.calendartasks.CalendarTasksActivity;

import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** A task from the obligations list: load, save a draft (its text reaching the server whole), submit; upload and delete a file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TaskExecutionTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void taskSavesADraftThenSubmits() {
        host.login();
        host.app.startActivity(new Intent(host.app, CalendarTasksActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.step("click:tasksCountButton");
        host.step("tap:Exercises 2");
        assertEquals(TaskExecutionActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("Exercises 2"));
        host.step("tap:Answer");
        // spaces, '&', '#' and non-ASCII letters go into the request's URL
        host.step("type:editTaskAnswerContent=" + ANSWER);
        host.step("click:layoutTaskAnswerSaveBtn");
        host.confirm();
        host.waitFor(() -> ANSWER.equals(host.row("tasks", "IDIstorijaTask", 5002).get("odgovor").getAsString()));
        JsonObject task = host.row("tasks", "IDIstorijaTask", 5002);
        assertEquals(ANSWER, task.get("odgovor").getAsString());
        assertEquals(0, task.get("status").getAsInt());
        host.step("menu:menu_task_execution_send");
        host.confirm();
        host.waitFor(() -> host.row("tasks", "IDIstorijaTask", 5002).get("status").getAsInt() == 1);
        assertEquals(1, task.get("status").getAsInt());
        assertEquals(ANSWER, task.get("odgovor").getAsString());
    }

    private static final String ANSWER = "a_n = 1/n & b_n #2: \u010dista re\u0161enja";

    @Test
    public void taskUploadsThenDeletesAFile() throws Exception {
        host.login();
        host.app.startActivity(new Intent(host.app, CalendarTasksActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.step("click:tasksCountButton");
        host.step("tap:Exercises 2");
        host.step("tap:File");
        host.step("click:txtTaskFileSelectBtn");
        // the picker is outside the app: it hands back a file the user chose
        assertEquals(Intent.ACTION_GET_CONTENT, host.outside.get(host.outside.size() - 1).getAction());
        java.io.File file = new java.io.File(host.app.getCacheDir(), "sequences.txt");
        java.nio.file.Files.write(file.toPath(), "1, 1/2, 1/3".getBytes("UTF-8"));
        host.step("pick:" + file);
        assertTrue(host.texts().toString(), host.texts().contains("sequences.txt"));
        host.step("click:layoutTaskFileUploadBtn");
        host.waitFor(() -> host.row("tasks", "IDIstorijaTask", 5002).has("nazivFajla"));
        JsonObject task = host.row("tasks", "IDIstorijaTask", 5002);
        assertTrue(task.get("nazivFajla").getAsString().endsWith("_sequences.txt"));
        JsonObject stored = null;
        for (com.google.gson.JsonElement e : host.server.store.table("_files")) {
            if (task.get("_file").equals(e.getAsJsonObject().get("name"))) {
                stored = e.getAsJsonObject();
            }
        }
        assertEquals("1, 1/2, 1/3", new String(java.util.Base64.getDecoder().decode(stored.get("base64").getAsString()), "UTF-8"));
        // choosing again asks whether to replace the uploaded file; yes deletes it on the server
        host.step("click:txtTaskFileSelectBtn");
        host.confirm();
        host.waitFor(() -> !host.row("tasks", "IDIstorijaTask", 5002).has("nazivFajla"));
        assertTrue(!task.has("nazivFajla"));
        assertTrue(host.texts().toString(), host.texts().contains("Select a file"));
    }
}
