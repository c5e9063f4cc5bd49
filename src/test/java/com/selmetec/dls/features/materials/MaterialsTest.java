package com.selmetec.dls.features.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.selmetec.dls.features.materiallinks.MaterialLinksActivity;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.AppHost;

/** Lecture materials from the drawer: courses by semester, a course's material categories; the material links page. */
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

    @Test
    public void materialLinksPageShowsTheLinks() {
        host.step("drawer");
        NavigationView nav = AppHost.findType(host.current().getWindow().getDecorView(), NavigationView.class);
        assertTrue(nav.getMenu().findItem(host.id("drawer_main_material_links")).isVisible());
        host.step("nav:drawer_main_material_links");
        assertEquals(MaterialLinksActivity.class, host.current().getClass());
        // the page comes from SlanjeMaterijalaServis.getLinkove
        String page = shadowOf(AppHost.findType(host.current().getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Send lecture materials"));
        assertTrue(page, page.contains(host.server.getBaseUrl() + "files/functions-slides.pdf\">Functions slides</a>"));
    }
}
