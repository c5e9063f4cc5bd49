package com.selmetec.dls.features.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.AppHost;

/** Library: category spinner, search, a book's details, reserving it at a location. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LibraryTest {

    private final AppHost host = new AppHost();

    @Before
    public void open() {
        host.login();
        host.step("wait:1000");
        host.step("nav:drawer_main_library");
    }

    @After
    public void close() {
        // Let the app's requests still running finish against this test's server.
        host.settle();
        // The library's screens stay on the app-wide event bus until their views are destroyed.
        host.closeAll();
        host.close();
    }

    @Test
    public void categoryAndSearchFilterTheBooks() {
        assertEquals(LibraryActivity.class, host.current().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Mathematics"));
        assertTrue(texts.contains("Calculus Made Clear"));
        assertTrue(texts.contains("Linear Algebra Basics"));
        assertFalse(texts.contains("Programming Step by Step"));

        ((Spinner) host.view("spinner")).setSelection(1, false);
        host.settle();
        texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Programming Step by Step"));
        assertFalse(texts.contains("Calculus Made Clear"));

        ((Spinner) host.view("spinner")).setSelection(0, false);
        host.settle();
        ((SearchView) host.view("search_view")).setQuery("linear", true);
        host.settle();
        texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Linear Algebra Basics"));
        assertFalse(texts.contains("Calculus Made Clear"));
    }

    @Test
    public void aBookShowsItsDetailsAndIsReservedOnce() {
        host.step("tap:Linear Algebra Basics");
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Vectors, matrices and systems of equations."));
        assertTrue(texts.contains("M. Ilic"));

        host.step("click:library_reserve_reserve");
        assertEquals("The book \"Linear Algebra Basics\" is reserved for you.", ShadowToast.getTextOfLatestToast());
        JsonObject student = host.server.store.findUser("student");
        List<JsonObject> reservations = host.server.store.rows("reservations", student);
        assertEquals(1, reservations.size());
        assertEquals("B-802", reservations.get(0).get("book").getAsString());
        assertEquals("LOC-1", reservations.get(0).get("location").getAsString());

        host.step("click:library_reserve_reserve");
        assertEquals("You have already reserved this book.", ShadowToast.getTextOfLatestToast());
    }
}
