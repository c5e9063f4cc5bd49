package app.schedule;

import app.calendar3.CalendarEvent;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The timetable's events as the server sends them.
 */
public class Schedule {
    @SerializedName("Items")
    public List<CalendarEvent> events;

    public Schedule(List<CalendarEvent> events) {
        this.events = events;
    }

    /** The events that start in the given month (0 = January); events without a readable start are left out. */
    public List<CalendarEvent> getEventsForMonth(int month) {
        List<CalendarEvent> result = new ArrayList<>();
        if (events == null) {
            return result;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Calendar calendar = new GregorianCalendar();
        for (CalendarEvent event : events) {
            try {
                Date start = format.parse(event.start);
                if (start == null) {
                    continue;
                }
                calendar.setTime(start);
                if (calendar.get(Calendar.MONTH) == month) {
                    result.add(event);
                }
            } catch (ParseException | NullPointerException e) {
                // no usable start time
            }
        }
        return result;
    }
}
