/*
 * Responds to a spinner selection by keeping only the calendar tasks whose course id matches the
 * chosen option. It sorts them by sortKey, refills the shared CalendarTaskAdapter list and
 * notifies the adapter.
 */
package app.courses;

import kotlin.jvm.internal.Intrinsics;

import app.calendar.CalendarTasksState;
import app.calendar.Course;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class CourseFilterListener implements AdapterView.OnItemSelectedListener {
    public final CalendarTaskAdapter adapter;

    /**
     * Cast to CalendarTasksState.Data on every selection, so it must be of that subtype whenever a
     * selection happens.
     */
    public final CalendarTasksState taskState;

    /**
     * Indexed by spinner position, so it must line up one to one with the spinner's entries.
     */
    public final CourseOption[] courseOptions;

    /**
     * Orders ascending by sortKey using compareValues, which puts null keys first.
     */
    public static final class CalendarTaskComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((Course) first).sortKey, ((Course) second).sortKey);
        }
    }

    public CourseFilterListener(CalendarTaskAdapter calendarTaskAdapter, CalendarTasksState calendarTasksState, CourseOption[] courseOptionArr) {
        this.adapter = calendarTaskAdapter;
        this.taskState = calendarTasksState;
        this.courseOptions = courseOptionArr;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        CalendarTaskAdapter calendarTaskAdapter = this.adapter;
        CalendarTasksState calendarTasksState = this.taskState;
        CourseOption[] courseOptionArr = this.courseOptions;
        Iterable iterable = ((CalendarTasksState.Data) calendarTasksState).calendarTasks;
        ArrayList arrayList = new ArrayList();
        for (Object task : iterable) {
            Course course = (Course) task;
            String courseId = course.courseId;
            Intrinsics.checkNotNullExpressionValue(courseId, "calendarTask.courseId");
            // courseId is a string parsed on every comparison, and a non-numeric value throws
            // NumberFormatException. For example, "12" matches an option whose courseId is 12.
            if (Integer.parseInt(courseId) == courseOptionArr[i].courseId) {
                arrayList.add(task);
            }
        }
        // sortedWith is stable, so tasks with equal keys keep their filtered order.
        List<Course> sorted = kotlin.collections.CollectionsKt.sortedWith(arrayList, new CalendarTaskComparator<>());
        Objects.requireNonNull(calendarTaskAdapter);
        // The list is cleared and refilled in place because the adapter's list field is final.
        calendarTaskAdapter.calendarTasks.clear();
        calendarTaskAdapter.calendarTasks.addAll(sorted);
        calendarTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves the current list as it is when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
