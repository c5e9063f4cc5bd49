/*
 * Queries the device calendar provider for the timetable screen. One query picks a calendar id,
 * stopping at the first calendar flagged as primary. Another checks whether an event with the same
 * title already exists within the time span of a given timetable event. The granted LiveData
 * starts empty and can be set only through mutableGranted, which is the same object. Both queries
 * need the calendar permission to be granted before they run.
 */
package app.calendar3;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class CalendarViewModel extends androidx.lifecycle.AndroidViewModel {
    public MutableLiveData<Boolean> mutableGranted;
    public LiveData<Boolean> granted;

    public CalendarViewModel(Application application) {
        super(application);
        this.mutableGranted = new MutableLiveData<>();
        this.granted = this.mutableGranted;
    }

    public final int getPrimaryCalendarId(Context context) {
        int id = -1;
        Cursor cursor = null;
        try {
            final ContentResolver cr = context.getContentResolver();
            final String[] EVENT_PROJECTION = new String[] {
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.OWNER_ACCOUNT,
                    CalendarContract.Calendars.IS_PRIMARY
            };

            // A null selection and null arguments return every calendar on the device, in the
            // provider's own order.
            cursor = cr.query(CalendarContract.Calendars.CONTENT_URI,  EVENT_PROJECTION,
                    null,                        // Selection
                    null,                   // Selection args (none)
                    null);          // Sort order

            if (cursor == null) {
                return id;
            }
            if (cursor.moveToFirst()) {
                do {
                    // Column indexes follow EVENT_PROJECTION: 0 is _ID, 2 is the display name and
                    // 4 is IS_PRIMARY.
                    String calName = cursor.getString(2);
                    long calId = cursor.getLong(0);
                    // id is overwritten on every row before the primary check, so if no row is
                    // marked primary the result is the last calendar returned; it stays -1 only
                    // when there are no rows.
                    id = (int) calId;
                    String val3 = cursor.getString(4);
                    // IS_PRIMARY is read as a string and compared with "1"; a NullPointerException
                    // raised inside the try block is caught below and turned into -1.
                    if (val3.equals("1")) {
                        break;
                    }
                    else {
                        Log.e("Calendar Id : ", calId + " : " + calName + " : " + val3);

                    }
                } while (cursor.moveToNext());

                cursor.close();
            }
            else {
                cursor.close();
            }

        }
        catch (NullPointerException ex) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        return id;
    }

    public static boolean hasMatchingEvent(CalendarViewModel viewModel, Context context, CalendarEvent event) {
        final ContentResolver cr = context.getContentResolver();
        final String[] EVENT_PROJECTION = new String[] {
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END,
                CalendarContract.Instances.TITLE,
        };

        // Instances.query returns event occurrences, with recurring events expanded, within the
        // span from the event's start to its end; a time that failed to parse becomes 0 and so
        // widens the span back to the epoch.
        Cursor cursor = CalendarContract.Instances.query(cr, EVENT_PROJECTION, event.getStartMillis(), event.getEndMillis());
        if (cursor == null) {
            // A null cursor is reported as a match.
            return true;
        }

        if (cursor.moveToFirst()) {
            do {
                String calName = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.TITLE));
                // Only titles are compared, exactly and case-sensitively, against the event's
                // subject; the time filter was already applied by the query.
                if (calName.equals(event.subject)) {
                    cursor.close();
                    return true;
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return false;
    }
}
