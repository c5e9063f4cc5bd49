package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/** The device's calendar: one primary calendar, the events inserted, their instances by time. */
public class DeviceCalendar extends ContentProvider {
    public static final List<ContentValues> events = new ArrayList<>();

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
