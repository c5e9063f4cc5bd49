package com.selmetec.dls.features.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** Attendance: current and total percentages, and attendance per course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AttendanceTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        // Let the app's requests still running finish against this test's server.
        host.settle();
        host.close();
    }

    @Test
    public void showsTotalsAndEachCourse() {
        host.login();
        host.step("wait:1000");
        host.step("nav:drawer_main_attendance");
        assertEquals(AttendanceActivity.class, host.current().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Current attendance: 88.57%"));
        assertTrue(texts.contains("Total attendance: 71.93%"));

        host.step("tap:By course");
        texts = host.texts();
        int maths = texts.indexOf("Mathematics 1");
        assertTrue(texts.toString(), maths >= 0);
        assertTrue(texts.contains("12 (60.00%)"));
        assertTrue(texts.contains("4 (20.00%)"));
        assertTrue(texts.contains("16 (80.00%)"));
        assertTrue(texts.contains("Programming Basics"));
        assertTrue(texts.contains("15 (100.00%)"));
    }
}
