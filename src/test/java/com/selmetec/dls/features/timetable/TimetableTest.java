package com.selmetec.dls.features.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.selmetec.dls.features.calendar.WebCalendarActivity;
import host.AppHost;

/** Timetable: the month grid, a day's dialog, and export of a day and of the month into the device calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TimetableTest {

    /** The device's calendar: one primary calendar, the events inserted, their instances by time. */
    public static class DeviceCalendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            events.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> path = uri.getPathSegments();
            if ("calendars".equals(path.get(0))) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = CalendarContract.Calendars._ID.equals(projection[i]) ? (Object) 1
                            : CalendarContract.Calendars.IS_PRIMARY.equals(projection[i]) ? "1" : "student";
                }
                cursor.addRow(row);
            } else if ("instances".equals(path.get(0))) {
                long begin = Long.parseLong(path.get(2));
                long end = Long.parseLong(path.get(3));
                for (ContentValues e : events) {
                    if (e.getAsLong(CalendarContract.Events.DTSTART) < end && e.getAsLong(CalendarContract.Events.DTEND) > begin) {
                        Object[] row = new Object[projection.length];
                        for (int i = 0; i < projection.length; i++) {
                            row[i] = CalendarContract.Instances.BEGIN.equals(projection[i]) ? e.get(CalendarContract.Events.DTSTART)
                                    : CalendarContract.Instances.END.equals(projection[i]) ? e.get(CalendarContract.Events.DTEND)
                                    : e.get(projection[i]);
                        }
                        cursor.addRow(row);
                    }
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            events.add(values);
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final AppHost host = new AppHost();

    @Before
    public void device() {
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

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

        // the 17th holds two classes
        GridView grid = AppHost.findType(host.root(), GridView.class);
        View day = AppHost.findText(grid, "17");
        int position = grid.getPositionForView(day);
        grid.performItemClick(day, position, grid.getAdapter().getItemId(position));
        host.settle();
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
