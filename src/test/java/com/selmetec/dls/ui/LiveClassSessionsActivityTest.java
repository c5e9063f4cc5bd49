package com.selmetec.dls.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** The live-class list shows the student's coming classes; the communication hub opens the edu wall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveClassSessionsActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void liveClassesAndCommunicationHub() {
        host.login();
        host.step("wait:1000");

        android.view.View item = AppHost.findText(host.current().getWindow().getDecorView(), "Live class");
        assertTrue(host.texts().toString(), item != null);
        while (!item.isClickable()) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        host.settle();
        assertEquals(LiveClassSessionsActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Mathematics 1"));
        assertTrue(host.texts().toString(), host.texts().contains("Web Design"));
        host.step("back");

        host.step("nav:student_communication_item");
        assertEquals(StudentCommunicationActivity.class, host.current().getClass());
        host.step("click:edu_wall_count_button");
        assertEquals("EduWallListActivity", host.current().getClass().getSimpleName());
    }
}
