package app.calendar3;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmetec.iss.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The timetable's month grid: a week per row starting on Monday, empty cells before the first
 * day. Days with events are coloured, and today is marked when showCurrentDay is set. The item
 * id of a day cell is its day of month minus one; empty cells have id -1.
 */
public class CourseDetailsRepository extends BaseAdapter {
    public final Context context;
    public final Calendar calendar;
    public final boolean showCurrentDay;
    public SparseArray<List<CalendarEvent>> events;

    public CourseDetailsRepository(Context context, Calendar calendar, boolean showCurrentDay, SparseArray<List<CalendarEvent>> events) {
        this.context = context;
        this.calendar = calendar;
        this.showCurrentDay = showCurrentDay;
        this.events = events;
    }

    /** Empty cells before day 1: Monday is the first column. */
    public int getOffset() {
        Calendar first = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        return (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    @Override
    public int getCount() {
        return getOffset() + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public Object getItem(int position) {
        int day = position - getOffset() + 1;
        return day < 1 ? null : events.get(day);
    }

    @Override
    public long getItemId(int position) {
        int day = position - getOffset() + 1;
        return day < 1 ? -1 : day - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timetable_day, parent, false);
        }
        int day = position - getOffset() + 1;
        if (day < 1) {
            view.setText("");
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.total_white));
            return view;
        }
        view.setText(String.valueOf(day));
        List<CalendarEvent> dayEvents = events.get(day);
        int color = dayEvents != null && !dayEvents.isEmpty() ? R.color.timetable_day_with_events : R.color.total_white;
        Calendar today = Calendar.getInstance();
        if (showCurrentDay && today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == day) {
            color = R.color.timetable_today;
        }
        view.setBackgroundColor(ContextCompat.getColor(context, color));
        return view;
    }
}
