package com.selmetec.dls.features.thesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Thesis: the current state and the history of thesis exams. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ThesisTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void showsCurrentStateAndExamHistory() {
        host.login();
        host.step("nav:drawer_main_thesis");
        assertEquals(ThesisActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("No thesis exam is in progress."));

        host.step("tap:Exam history");
        assertTrue(host.texts().toString(), host.texts().contains("Thesis defence, first attempt"));
        assertTrue(host.texts().toString(), host.texts().contains("Withdrawn"));
    }
}
