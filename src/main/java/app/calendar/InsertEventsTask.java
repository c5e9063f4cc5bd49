package app.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.provider.CalendarContract;

import app.calendar3.CalendarEvent;
import app.calendar3.CalendarViewModel;

import java.util.List;
import java.util.TimeZone;

/**
 * Inserts timetable events into the device calendar, skipping those already there. When it ends,
 * the view model's flag says whether anything was added ("Added to the calendar.") or not
 * ("Already in calendar.").
 */
public class InsertEventsTask extends AsyncTask<Void, Void, Boolean> {
    public final CalendarViewModel viewModel;
    public final List<CalendarEvent> events;
    public final int calendarId;
    public final ContentResolver contentResolver;

    public InsertEventsTask(CalendarViewModel viewModel, List<CalendarEvent> events, int calendarId, ContentResolver contentResolver) {
        this.viewModel = viewModel;
        this.events = events;
        this.calendarId = calendarId;
        this.contentResolver = contentResolver;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return insertAll(viewModel, events, calendarId, contentResolver);
    }

    @Override
    protected void onPostExecute(Boolean added) {
        viewModel.mutableGranted.setValue(added);
    }

    /** Inserts each event that the calendar doesn't hold yet; true when at least one was added. */
    public static boolean insertAll(CalendarViewModel viewModel, List<CalendarEvent> events, int calendarId, ContentResolver contentResolver) {
        boolean added = false;
        for (CalendarEvent event : events) {
            if (CalendarViewModel.hasMatchingEvent(viewModel, viewModel.getApplication(), event)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.subject);
            values.put(CalendarContract.Events.DESCRIPTION, event.description);
            values.put(CalendarContract.Events.EVENT_LOCATION, event.location);
            values.put(CalendarContract.Events.DTSTART, event.getStartMillis());
            values.put(CalendarContract.Events.DTEND, event.getEndMillis());
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            if (contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) != null) {
                added = true;
            }
        }
        return added;
    }
}
