package com.selmetec.dls.features.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selmetec.dls.features.calendartasks.CalendarTasksActivity;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.selmetec.dls.features.main.MainActivity;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** A task from the obligations list: load, save a draft, submit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TaskExecutionTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void p(String what) {
        System.out.println("== " + what + " -> " + host.current().getClass().getSimpleName() + " " + host.texts());
    }

    /** Answers a showing confirmation dialog with its positive button. */
    private void confirm() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog && d.isShowing()) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.settle();
        } else if (d instanceof android.app.AlertDialog && d.isShowing()) {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.settle();
        }
    }

    private JsonObject row(String table, String key, int id) {
        for (com.google.gson.JsonElement e : host.server.store.table(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The app's requests run in the background: waits until the server holds the write. */
    private void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            host.step("wait:250");
        }
    }

    @Test
    public void taskSavesADraftThenSubmits() {
        host.login();
        host.app.startActivity(new Intent(host.app, CalendarTasksActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.step("click:tasksCountButton");
        host.step("tap:Exercises 2");
        p("task");
        assertEquals(TaskExecutionActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("Exercises 2"));
        host.step("tap:Answer");
        host.step("type:editTaskAnswerContent=Solved.");
        host.step("click:layoutTaskAnswerSaveBtn");
        confirm();
        p("saved");
        waitFor(() -> "Solved.".equals(row("tasks", "IDIstorijaTask", 5002).get("odgovor").getAsString()));
        JsonObject task = row("tasks", "IDIstorijaTask", 5002);
        assertEquals("Solved.", task.get("odgovor").getAsString());
        assertEquals(0, task.get("status").getAsInt());
        host.step("menu:menu_task_execution_send");
        p("send");
        confirm();
        waitFor(() -> row("tasks", "IDIstorijaTask", 5002).get("status").getAsInt() == 1);
        p("sent");
        assertEquals(1, task.get("status").getAsInt());
    }
}
