package com.selmetec.dls.features.grades;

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

/** Grades: one row per subject, its marks when opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GradesTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void subjectsOpenToTheirMarks() {
        host.login();
        host.step("tap:Grades");
        assertEquals(GradesActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("Mathematics", "English")));
        host.step("tap:Mathematics");
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Written test", "4", "Oral exam", "5")));
        assertFalse(texts.toString(), texts.contains("3"));
    }
}
