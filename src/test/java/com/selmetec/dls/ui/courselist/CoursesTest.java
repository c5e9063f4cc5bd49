package com.selmetec.dls.ui.courselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import com.selmetec.dls.features.coursedetails.CourseDetailsActivity;
import com.selmetec.dls.features.coursedetails.moduledetails.ModuleDetailsActivity;

import com.selmetec.dls.features.video.VideoActivity;
import com.selmetec.dls.features.videocourse.VideoCourseActivity;

import app.course2.VideoCoursePlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Course list from the drawer, a course's details with its modules, a module's units; extending a course; a video course. */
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

    @Test
    public void moduleRepositoryListsFilesAndATapDownloadsOne() {
        host.step("nav:drawer_main_courses");
        host.step("tap:Mathematics 1");
        host.step("tap:Numbers and Functions");
        host.step("tap:Repository");
        // JsonRepozitorijum.getRepo: the module's files
        assertTrue(host.texts().toString(), host.texts().contains("Functions summary"));
        host.step("tap:Functions summary");
        // JsonRepozitorijum.download names the file; the app fetches it and hands it to a viewer
        host.waitFor(() -> !host.outside.isEmpty());
        assertEquals(1, host.outside.size());
        assertEquals("application/pdf", host.outside.get(0).getType());
        assertTrue(host.outside.get(0).getDataString(), host.outside.get(0).getDataString().endsWith("functions-summary.pdf"));
        java.io.File file = new java.io.File(host.app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "functions-summary.pdf");
        assertTrue(file.length() > 0);
        // a second tap opens the file once more, and once
        host.step("tap:Functions summary");
        host.waitFor(() -> host.outside.size() > 1);
        host.step("wait:500");
        assertEquals(2, host.outside.size());
    }

    private JsonObject course(String uid) {
        return host.server.store.row("courses", host.server.store.findUser("student"), c -> uid.equals(c.get("uid").getAsString()));
    }

    @Test
    public void paidExtensionOffersThePaymentPageWhichAnswersUnpaid() {
        host.step("nav:drawer_main_courses");
        host.step("tap:Other");
        // Public Speaking's row: the only shown option button on this page
        host.step("click:optionImageButton");
        // the periods come from ProduzenjeKursevaServis.getExtendPaymentData
        assertTrue(host.texts().toString(), host.texts().contains("30 days (40 EUR)"));
        assertFalse(host.view("extendButton").isEnabled());
        host.step("tap:90 days (100 EUR)");
        assertTrue(host.texts().toString(), host.texts().contains("Price: 100 EUR for 90 days"));
        host.step("click:extendButton");
        // dortaFenPay's answer allows the payment: the payment dialog offers the outside page
        assertTrue(host.texts().toString(), host.texts().contains("Pay for the extension now?"));
        host.step("tap:Pay now");
        assertEquals(1, host.outside.size());
        assertTrue(host.outside.get(0).getDataString(), host.outside.get(0).getDataString().contains("/payment/unpaid"));
        assertEquals(0, course("K-15").get("active").getAsInt());
    }

    @Test
    public void freeExtensionMakesTheCourseActive() {
        course("K-15").addProperty("extension", 1);
        host.step("nav:drawer_main_courses");
        host.step("tap:Other");
        // Public Speaking's row: the only shown option button on this page
        host.step("click:optionImageButton");
        host.step("tap:Extend");
        assertEquals("The course has been extended.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, course("K-15").get("active").getAsInt());
    }

    /** The video course of the active courses' last row. */
    private void openVideoCourse() {
        host.step("nav:drawer_main_courses");
        androidx.recyclerview.widget.RecyclerView list = AppHost.findType(host.root(), androidx.recyclerview.widget.RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        host.step("tap:Web Design");
        assertEquals(VideoCourseActivity.class, host.current().getClass());
    }

    @Test
    public void videoCoursePlaysItsFirstUnit() {
        openVideoCourse();
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("Modules", "Description", "Repository", "Archive", "HTML and CSS", "HTML elements")));
        // the first unit of the first module starts in the player, with its video element
        androidx.fragment.app.Fragment player = ((androidx.fragment.app.FragmentActivity) host.current())
                .getSupportFragmentManager().findFragmentById(host.id("fragment_container"));
        assertTrue(String.valueOf(player), player instanceof VideoCoursePlayerFragment);
        assertEquals("HTML elements", ((VideoCoursePlayerFragment) player).unit.name);
        assertEquals(host.server.getBaseUrl() + "files/web-arch-613.mp4", ((VideoCoursePlayerFragment) player).element.link);
    }

    @Test
    public void videoCourseKeepsTheModulesReadBeforeOneWithoutADescription() {
        JsonObject user = host.server.store.findUser("student");
        JsonObject module = host.server.store.row("modules", user, m -> m.get("ID").getAsInt() == 1401).deepCopy();
        module.addProperty("ID", 1402);
        module.remove("Opis");
        host.server.store.insert("modules", user, module);
        openVideoCourse();
        assertTrue(host.texts().toString(), host.texts().contains("HTML and CSS"));
    }

    @Test
    public void videoCourseArchiveClassOpensItsVideo() {
        openVideoCourse();
        host.step("tap:Archive");
        // only this course's classes (LiveClassServis.getArchivedLiveClasses)
        assertTrue(host.texts().toString(), host.texts().contains("Page layout, live"));
        assertFalse(host.texts().toString(), host.texts().contains("Functions, live"));
        host.step("tap:Page layout, live");
        assertEquals(VideoActivity.class, host.current().getClass());
    }
}
