package com.selmetec.dls.features.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.selmetec.dls.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Lecture materials from the drawer: courses by semester, a course's material categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MaterialsTest {

    private final AppHost host = new AppHost();

    @Before
    public void login() {
        host.login();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void semesterCourseOpensItsCategories() {
        host.step("nav:drawer_main_materials");
        assertEquals(MaterialMainActivity.class, host.current().getClass());
        host.step("tap:1. Semester");
        assertTrue(host.texts().toString(), host.texts().contains("Mathematics 1"));
        host.step("tap:Mathematics 1");
        // the categories come from MaterijaliServis.getMaterijalZaKurs
        assertTrue(host.texts().toString(), host.texts().contains("Lecture slides"));
    }
}
