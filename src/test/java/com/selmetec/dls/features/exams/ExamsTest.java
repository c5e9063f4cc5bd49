package com.selmetec.dls.features.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static stubs.server.Store.num;
import static stubs.server.Store.same;

/** Exams: the six count buttons, registration, dates, schedule, passed, points and failed exams. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ExamsTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private void openExams() {
        host.login();
        host.step("nav:drawer_main_exams");
        assertEquals(ExamsActivity.class, host.current().getClass());
    }

    private void shows(String button, String text) {
        host.step("click:" + button);
        assertEquals(ExamsMainActivity.class, host.current().getClass());
        assertTrue(button + ": " + host.texts(), host.texts().contains(text));
        host.step("back");
    }

    @Test
    public void eachButtonShowsItsExams() {
        openExams();
        shows("exams_exam_passed_count_button", "Programming Basics, final exam");
        shows("exams_exam_not_passed_count_button", "Mathematics 1, first colloquium");
        shows("exams_exam_dates_count_button", "January period");
        shows("exams_exam_schedule_count_button", "Business English, oral exam");
        shows("exams_exam_points_count_button", "Programming Basics, final exam");
    }

    @Test
    public void tickedExamIsRegistered() {
        openExams();
        host.step("click:exams_exam_application_count_button");
        View row = AppHost.findText(host.root(), "Mathematics 1, final exam");
        while (AppHost.findType(row, CheckBox.class) == null) {
            row = (View) row.getParent();
        }
        CheckBox box = AppHost.findType(row, CheckBox.class);
        assertTrue(box.isEnabled());
        box.performClick();
        host.step("menu:menu_item_register_exams");
        assertEquals("The exams are registered.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, num(host.server.store.row("exams", host.server.store.findUser("student"), e -> same(e, "id", "3")), "registered"));
    }
}
