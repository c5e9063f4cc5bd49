/*
 * Renders each Course entry as a row with a title, a course name and a date, recycling row views
 * through a ViewHolder kept in the view's tag.
 */
package app.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.courses.CourseSpinnerArrayAdapter;

import com.selmetec.iss.R;

import java.util.List;
import java.util.Objects;

/**
 * Rows for calendar tasks. Reuses the spinner adapter's inflater and item list.
 */
public class CalendarTaskAdapter extends CourseSpinnerArrayAdapter {
    public CalendarTaskAdapter(Context context, int resource, List<Course> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its three TextViews are found once and cached in the tag; a
        // recycled row reads them back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_calendar_task_list, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.txtCalendarTaskListitemName);
            viewHolder.courseName = (TextView) view.findViewById(R.id.txtCalendarTaskListitemCourseName);
            viewHolder.time = (TextView) view.findViewById(R.id.txtCalendarTaskListitemTime);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Course course = (Course) getItem(position);
        Objects.requireNonNull(viewHolder);
        int type = course.type;
        // The title depends on course.type: 1 uses assignmentName, 2 uses taskName and 3 uses
        // testName. Any other type sets no title, while course name and date are still set.
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    viewHolder.title.setText(course.testName);
                }
            } else {
                viewHolder.title.setText(course.taskName);
            }
        } else {
            viewHolder.title.setText(course.assignmentName);
        }
        viewHolder.courseName.setText(course.courseName);
        viewHolder.time.setText(course.date);
        return view;
    }

    /**
     * Caches one inflated row's views so that getView skips findViewById on reuse.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView courseName;
        public TextView time;
    }
}
