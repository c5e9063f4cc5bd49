package com.selmetec.dls.features.user_services.remaining_obligations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import host.AppHost;

/** Remaining obligations: unfinished courses, and a course's open tests, assignments and tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RemainingObligationsTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void unfinishedCoursesListTheirOpenDuties() {
        host.login();
        host.step("nav:remaining_duties_item");
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Mathematics 1"));
        assertFalse(texts.toString(), texts.contains("Programming Basics"));
        host.step("tap:Mathematics 1");
        assertEquals(RemainingObligationActivity.class, host.current().getClass());
        texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Limits test", "Graph drawing", "Exercises 2")));
        // a finished test and a handed-in task are no longer owed
        assertFalse(texts.toString(), texts.contains("Functions quiz"));
        assertFalse(texts.toString(), texts.contains("Exercises 1"));
    }
}
