package schedule;

import android.content.ContentResolver;
import android.os.AsyncTask;
import android.util.SparseArray;

import app.calendar.InsertEventsTask;
import app.calendar3.CalendarEvent;
import app.calendar3.CalendarViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts a whole month of timetable events (grouped by day) into the device calendar, skipping
 * those already there, and reports through the view model's flag as InsertEventsTask does.
 */
public class CalendarInsertTask extends AsyncTask<Void, Void, Boolean> {
    public final CalendarViewModel viewModel;
    public final SparseArray<List<CalendarEvent>> eventsByDay;
    public final int calendarId;
    public final ContentResolver contentResolver;

    public CalendarInsertTask(CalendarViewModel viewModel, SparseArray<List<CalendarEvent>> eventsByDay, int calendarId, ContentResolver contentResolver) {
        this.viewModel = viewModel;
        this.eventsByDay = eventsByDay;
        this.calendarId = calendarId;
        this.contentResolver = contentResolver;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        List<CalendarEvent> events = new ArrayList<>();
        for (int i = 0; i < eventsByDay.size(); i++) {
            events.addAll(eventsByDay.valueAt(i));
        }
        return InsertEventsTask.insertAll(viewModel, events, calendarId, contentResolver);
    }

    @Override
    protected void onPostExecute(Boolean added) {
        viewModel.mutableGranted.setValue(added);
    }
}
