package com.selmetec.dls.features.learning_support.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** Schedule: the assigned courses by kind in tabs, and the completed/total counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScheduleTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void coursesByKindAndTheirCounts() {
        host.login();
        host.step("nav:schedule_item");
        assertEquals(ScheduleActivity.class, host.current().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Mathematics 1 (Required)", "01.10.2026 - 15.02.2027", "In progress", "Completed")));
        assertTrue(texts.toString(), texts.contains("Required courses completed: 1/2"));
        assertTrue(texts.toString(), texts.contains("Elective courses completed: 0/1"));
        host.step("tap:Elective");
        texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Web Design (Elective)"));
    }
}
