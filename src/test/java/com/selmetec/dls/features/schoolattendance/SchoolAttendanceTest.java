package com.selmetec.dls.features.schoolattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** School attendance: the student's absences (grid), and the statistics per subject (drawer). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SchoolAttendanceTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
        host.step("wait:1000");
    }

    @After
    public void close() {
        // Let the app's requests still running finish against this test's server.
        host.settle();
        host.close();
    }

    @Test
    public void absences() {
        host.step("tap:Attendance");
        assertEquals(AbsenceActivity.class, host.current().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Mathematics"));
        assertTrue(texts.contains("18.11.2026."));
        assertTrue(texts.contains("English"));
        assertTrue(texts.contains("03.12.2026."));
    }

    @Test
    public void statisticsPerSubject() {
        host.step("nav:drawer_main_attendance_statistics");
        assertEquals(AttendanceStatisticsActivity.class, host.current().getClass());
        List<String> texts = host.texts();
        assertEquals(texts.toString(), java.util.Arrays.asList(
                "Mathematics", "39/40 (97.5%)", "Excused absences: 1", "Unexcused absences: 0",
                "English", "19/20 (95.0%)", "Excused absences: 0", "Unexcused absences: 1"),
                texts.subList(texts.indexOf("Mathematics"), texts.indexOf("Mathematics") + 8));
    }
}
