package com.selmetec.dls.features.test;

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

/** A test from the obligations list: details, start, a radio answer, finish (ajaxSaveTest scores it), results dialog, results screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TestExecutionTest {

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

    @Test
    public void startAnswerFinishShowsTheResults() {
        host.login();
        // the obligations screen (main item 101), which the main grid doesn't list
        host.app.startActivity(new Intent(host.app, CalendarTasksActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        host.step("click:testsCountButton");
        host.step("tap:Limits test");
        p("details");
        assertTrue(host.texts().contains("Limits test"));
        host.step("click:layoutTestDetailsStartBtn");
        confirm();
        p("start");
        assertEquals(TestExecutionActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("The limit of 1/n as n grows is"));
        assertTrue(host.texts().contains("Question 1 of 1"));
        host.step("tap:0");
        p("answered");
        host.step("menu:menu_test_execution_finish");
        p("finish");
        confirm();
        p("results dialog");
        JsonObject attempt = null;
        for (com.google.gson.JsonElement e : host.server.store.table("_attempts")) {
            attempt = e.getAsJsonObject();
        }
        assertEquals(302, attempt.get("testID").getAsInt());
        assertEquals(10, attempt.get("points").getAsInt());
        assertTrue(host.texts().toString(), host.texts().toString().contains("Points: 10"));
        host.step("tap:Results");
        p("results");
        assertEquals(TestResultsActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("The limit of 1/n as n grows is"));
    }
}
