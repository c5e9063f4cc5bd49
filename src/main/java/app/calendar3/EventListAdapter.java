package app.calendar3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetec.iss.R;

import java.util.List;

/**
 * The events of one day in the timetable's day dialog: subject, time and location.
 */
public class EventListAdapter extends BaseAdapter {
    public final Context context;
    public final List<CalendarEvent> items;

    public EventListAdapter(Context context, List<CalendarEvent> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CalendarEvent getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timetable_event, parent, false);
        }
        CalendarEvent event = items.get(position);
        ((TextView) view.findViewById(R.id.timetableEventSubjectTextView)).setText(event.subject);
        ((TextView) view.findViewById(R.id.timetableEventTimeTextView)).setText(event.getTimeRange());
        ((TextView) view.findViewById(R.id.timetableEventLocationTextView)).setText(event.location);
        return view;
    }
}
