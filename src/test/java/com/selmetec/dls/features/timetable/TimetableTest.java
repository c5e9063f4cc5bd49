package com.selmetec.dls.features.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.selmetec.dls.features.calendar.WebCalendarActivity;
import com.selmetec.dls.features.main.MainActivity;
import host.AppHost;
import host.DeviceCalendar;

/** Timetable: the month grid, a day's dialog, and export of a day and of the month into the device calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TimetableTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (ContentValues e : DeviceCalendar.events) {
            out.add(e.getAsString(CalendarContract.Events.TITLE));
        }
        return out;
    }

    @Test
    public void dayDialogAndExportIntoTheDeviceCalendar() {
        host.login();
        host.step("tap:Timetable");
        assertEquals(TimetableActivity.class, host.current().getClass());
        // the month loads once Android's dialog has the calendar permissions granted
        assertEquals(List.of(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), List.of(host.asking()));
        host.step("allow");

        // the 17th holds two classes
        host.step("tap:17");
        assertTrue(host.texts().toString(), host.texts().contains("Mathematics 1, lecture"));
        assertTrue(host.texts().contains("Business English, exercises"));

        host.step("click:exportForDayImageButton");
        assertEquals("Added to the calendar.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Mathematics 1, lecture", "Business English, exercises"), titles());
        host.step("click:exportForDayImageButton");
        assertEquals("Already in calendar.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, DeviceCalendar.events.size());
        host.step("back");

        // the whole month adds only what the calendar doesn't hold yet; January stays out
        host.step("click:timetableCalendarFab");
        assertEquals("Added to the calendar.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Mathematics 1, lecture", "Business English, exercises", "Programming Basics, lab"), titles());
    }

    /** Without the calendar permissions the timetable closes. */
    @Test
    public void refusedPermissionsCloseTheTimetable() {
        host.login();
        host.step("tap:Timetable");
        host.step("deny");
        assertEquals(MainActivity.class, host.current().getClass());
    }

    /** The school calendar (grid "School calendar") shows the user's calendar page from the server the app is pointed at. */
    @Test
    public void schoolCalendarLoadsItsPageFromTheServer() {
        host.login();
        host.step("tap:School calendar");
        assertEquals(WebCalendarActivity.class, host.current().getClass());
        WebView page = AppHost.findType(host.root(), WebView.class);
        String key = host.server.store.keyOf(host.server.store.findUser("student"));
        assertEquals(host.server.getBaseUrl() + "eduapp/service/kalendar.php?pk=" + key, shadowOf(page).getLastLoadedUrl());
    }
}
