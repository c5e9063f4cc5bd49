package com.selmetec.dls.ui.courselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetec.dls.features.coursedetails.CourseDetailsActivity;
import com.selmetec.dls.features.coursedetails.moduledetails.ModuleDetailsActivity;

import com.selmetec.dls.features.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Course list from the drawer, a course's details with its modules, a module's units. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CoursesTest {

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
    public void courseListOpensCourseDetailsAndModule() {
        host.step("nav:drawer_main_courses");
        assertEquals(CoursesActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Mathematics 1"));
        assertTrue(host.texts().toString(), host.texts().contains("65%"));

        host.step("tap:Mathematics 1");
        assertEquals(CourseDetailsActivity.class, host.current().getClass());
        // the modules come from JsonPregledKursa.getCoursInfo
        assertTrue(host.texts().toString(), host.texts().contains("Numbers and Functions"));
        assertTrue(host.texts().toString(), host.texts().contains("Limits"));

        host.step("tap:Numbers and Functions");
        assertEquals(ModuleDetailsActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Real numbers"));
        assertTrue(host.texts().toString(), host.texts().contains("Functions"));
    }
}
