package com.selmetec.dls.features.assigment_execution;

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

/** An assignment from the obligations list: load, save a draft, submit; upload and delete a file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AssignmentExecutionTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void assignmentSavesADraftThenSubmits() {
        host.login();
        host.app.startActivity(new Intent(host.app, CalendarTasksActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.step("click:assignmentsCountButton");
        host.step("tap:Graph drawing");
        assertEquals(AssignmentExecutionActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("Graph drawing"));
        host.step("tap:Answer");
        // an open assignment can be answered
        assertTrue(host.texts().toString(), host.texts().contains("Save"));
        host.step("type:editAssignmentAnswerContent=Three graphs drawn.");
        host.step("click:layoutAssignmentAnswerSaveBtn");
        host.confirm();
        host.waitFor(() -> "Three graphs drawn.".equals(host.row("assignments", "IDIstorijaAssignment", 4001).get("odgovor").getAsString()));
        JsonObject assignment = host.row("assignments", "IDIstorijaAssignment", 4001);
        assertEquals("Three graphs drawn.", assignment.get("odgovor").getAsString());
        assertEquals(0, assignment.get("status").getAsInt());
        host.step("menu:menu_assignment_execution_send");
        host.confirm();
        host.waitFor(() -> host.row("assignments", "IDIstorijaAssignment", 4001).get("status").getAsInt() == 1);
        assertEquals(1, assignment.get("status").getAsInt());
    }

    @Test
    public void assignmentUploadsThenDeletesAFile() throws Exception {
        host.login();
        host.app.startActivity(new Intent(host.app, CalendarTasksActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.step("click:assignmentsCountButton");
        host.step("tap:Graph drawing");
        host.step("tap:File");
        host.step("click:txtAssignmentFileSelectBtn");
        // the picker is outside the app: it hands back a file the user chose
        assertEquals(Intent.ACTION_GET_CONTENT, host.outside.get(host.outside.size() - 1).getAction());
        java.io.File file = new java.io.File(host.app.getCacheDir(), "graphs.txt");
        java.nio.file.Files.write(file.toPath(), "y = x, y = 2x, y = -x".getBytes("UTF-8"));
        host.step("pick:" + file);
        assertTrue(host.texts().toString(), host.texts().contains("graphs.txt"));
        host.step("click:layoutAssignmentFileUploadBtn");
        host.waitFor(() -> host.row("assignments", "IDIstorijaAssignment", 4001).has("nazivFajla"));
        JsonObject assignment = host.row("assignments", "IDIstorijaAssignment", 4001);
        assertEquals("graphs.txt", assignment.get("nazivFajla").getAsString());
        JsonObject stored = null;
        for (com.google.gson.JsonElement e : host.server.store.table("_files")) {
            if (assignment.get("_file").equals(e.getAsJsonObject().get("name"))) {
                stored = e.getAsJsonObject();
            }
        }
        assertEquals("y = x, y = 2x, y = -x", new String(java.util.Base64.getDecoder().decode(stored.get("base64").getAsString()), "UTF-8"));
        // choosing again asks to delete the uploaded file first
        host.step("click:txtAssignmentFileSelectBtn");
        host.confirm();
        host.waitFor(() -> !host.row("assignments", "IDIstorijaAssignment", 4001).has("nazivFajla"));
        assertTrue(!assignment.has("nazivFajla"));
        assertTrue(host.texts().toString(), host.texts().contains("Select a file"));
    }
}
