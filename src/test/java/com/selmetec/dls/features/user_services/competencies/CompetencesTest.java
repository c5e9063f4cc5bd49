package com.selmetec.dls.features.user_services.competencies;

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

/** Competences: the courses that carry them, and a course's modules with their competences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CompetencesTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void courseOpensItsModulesWithTheirCompetences() {
        host.login();
        host.step("nav:competences_item");
        assertTrue(host.texts().toString(), host.texts().contains("Web Design"));
        host.step("tap:Mathematics 1");
        assertEquals(CompetentModulesActivity.class, host.current().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Numbers and Functions", "Limits")));
        assertTrue(texts.toString(), texts.toString().contains("Computing limits"));
        assertFalse(texts.toString(), texts.contains("First Programs"));
    }
}
