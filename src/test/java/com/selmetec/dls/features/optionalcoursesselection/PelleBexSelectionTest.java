package com.selmetec.dls.features.optionalcoursesselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Optional courses: tick the courses to take and save; the server keeps at most the allowed number. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PelleBexSelectionTest {

    private final AppHost host = new AppHost();

    @Before
    public void open() {
        host.login();
        host.step("wait:1000");
        host.step("nav:drawer_main_selection_optional_courses");
    }

    @After
    public void close() {
        // Let the app's requests still running finish against this test's server.
        host.settle();
        host.close();
    }

    private CheckBox box(String course) {
        View row = AppHost.findText(host.root(), course);
        while (AppHost.findType(row, CheckBox.class) == null) {
            row = (View) row.getParent();
        }
        return AppHost.findType(row, CheckBox.class);
    }

    private boolean assigned(String name) {
        JsonObject student = host.server.store.findUser("student");
        return host.server.store.row("OdabirIzbornih", student, o -> name.equals(o.get("Name").getAsString()))
                .get("IsAssigned").getAsBoolean();
    }

    @Test
    public void tickAndSave() {
        assertEquals(PelleBexSelectionActivity.class, host.current().getClass());
        assertTrue(box("Web Design").isChecked());
        assertFalse(box("Photography").isChecked());

        box("Photography").performClick();
        host.step("click:saveButton");
        assertEquals("Your selection is saved.", ShadowToast.getTextOfLatestToast());
        assertTrue(assigned("Web Design"));
        assertTrue(assigned("Photography"));
    }

    @Test
    public void moreThanTheAllowedNumberIsRefused() {
        box("Photography").performClick();
        box("History of Art").performClick();
        host.step("click:saveButton");
        assertEquals("You can choose at most 2 optional courses.", ShadowToast.getTextOfLatestToast());
        assertFalse(assigned("Photography"));
        assertTrue(host.view("saveButton").isEnabled());
    }
}
