package com.selmetec.dls.features.unitview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** A unit from a course's module: its multimedia, its notes, a message to its tutor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UnitViewTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void unitShowsItsModuleAndMessagesItsTutor() {
        host.login();
        host.step("nav:drawer_main_courses");
        host.step("tap:Mathematics 1");
        host.step("tap:Numbers and Functions");
        host.step("tap:Real numbers");
        assertEquals(UnitViewActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("Real numbers"));
        assertTrue(host.texts().contains("Functions"));
        host.step("menu:menu_unit_message_tutor");
        assertEquals(com.selmetec.dls.features.mailbox.compose.MessageComposeActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("Mathematics 1"));
    }
}
