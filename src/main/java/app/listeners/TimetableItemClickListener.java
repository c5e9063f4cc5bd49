package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.calendar3.CalendarEvent;
import app.calendar3.TimetableFragment;
import app.course.ClickActionListener;

/**
 * Item clicks on the timetable's lists, chosen by kind: 2 is a day's event list in the day
 * dialog (target: TimetableFragment), where a tap adds that one event to the device calendar.
 */
public final class TimetableItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public TimetableItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TimetableFragment fragment = (TimetableFragment) target;
        fragment.calendarEntry = (CalendarEvent) parent.getItemAtPosition(position);
        new ClickActionListener(fragment, 7).onClick(view);
    }
}
