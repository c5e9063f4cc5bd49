package app.calendar;

import android.content.ContentResolver;
import android.os.AsyncTask;

import app.calendar3.CalendarEvent;
import app.calendar3.CalendarViewModel;

import java.util.Collections;

/**
 * Inserts one timetable event into the device calendar unless it is already there, and reports
 * through the view model's flag as InsertEventsTask does.
 */
public class InsertCalendarTask extends AsyncTask<Void, Void, Boolean> {
    public final CalendarViewModel viewModel;
    public final CalendarEvent event;
    public final int calendarId;
    public final ContentResolver contentResolver;

    public InsertCalendarTask(CalendarViewModel viewModel, CalendarEvent event, int calendarId, ContentResolver contentResolver) {
        this.viewModel = viewModel;
        this.event = event;
        this.calendarId = calendarId;
        this.contentResolver = contentResolver;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return InsertEventsTask.insertAll(viewModel, Collections.singletonList(event), calendarId, contentResolver);
    }

    @Override
    protected void onPostExecute(Boolean added) {
        viewModel.mutableGranted.setValue(added);
    }
}
