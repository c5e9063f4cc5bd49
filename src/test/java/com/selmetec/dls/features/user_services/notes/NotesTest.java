package com.selmetec.dls.features.user_services.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Notes: courses with note counts, a course's notes, edit and delete, read back from the server; a note added from a unit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NotesTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void courseNotesAreShownEditedAndDeleted() {
        host.login();
        host.step("nav:notes_item");
        assertEquals(NoteCoursesActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("Mathematics 1", "Programming Basics", "1")));

        host.step("tap:Mathematics 1");
        assertEquals(NotesActivity.class, host.current().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("A function gives one value for each input."));
        assertFalse(host.texts().contains("A for loop repeats a known number of times."));

        host.step("tap:A function gives one value for each input.");
        host.step("type:noteEditText=Functions map inputs to outputs.");
        host.step("click:positiveButton");
        host.step("back");
        host.step("tap:Mathematics 1");
        assertTrue(host.texts().toString(), host.texts().contains("Functions map inputs to outputs."));

        host.step("click:deleteImageButton");
        assertFalse(host.texts().toString(), host.texts().contains("Functions map inputs to outputs."));
        assertTrue(host.server.store.rows("notes", host.server.store.findUser("student"), n -> "11".equals(n.get("KursID").getAsString())).isEmpty());
    }

    @Test
    public void anEditThatCantBeSentSaysSo() {
        host.login();
        host.step("nav:notes_item");
        host.step("tap:Mathematics 1");
        host.step("tap:A function gives one value for each input.");
        host.step("type:noteEditText=Functions map inputs to outputs.");
        host.server.stop();
        host.step("click:positiveButton");
        assertEquals("Check your internet connection and try again.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noteAddedFromAUnitIsInTheCourseNotes() {
        host.login();
        host.step("nav:drawer_main_courses");
        host.step("tap:Mathematics 1");
        host.step("tap:Numbers and Functions");
        host.step("tap:Real numbers");
        host.step("menu:menu_unit_add_note");
        host.step("type:noteEditText=Real numbers include the rationals.");
        host.step("click:positiveButton");
        host.closeAll();
        host.launch();
        host.step("nav:notes_item");
        host.step("tap:Mathematics 1");
        assertTrue(host.texts().toString(), host.texts().contains("Real numbers include the rationals."));
    }
}
