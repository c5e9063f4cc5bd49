/*
 * When calendar task data arrives, this makes one course option per task record and collects them
 * in a hash set. It then fills the owner fragment's spinner with them, restores the saved position
 * and attaches a filter listener.
 */
package app.courses

import androidx.lifecycle.Observer
import app.calendar.CalendarTasksState
import java.util.HashSet

class CourseListObserver(private val owner: CalendarTasksFragment, private val adapter: CalendarTaskAdapter) :
    Observer<CalendarTasksState> {
    override fun onChanged(t: CalendarTasksState?) {
        if (t is CalendarTasksState.Data) {
            val collection = HashSet<CourseOption>()
            for (record in t.calendarTasks) {
                collection.add(
                    CourseOption(
                        record.courseId.toInt(),
                        record.courseName
                    )
                )
            };
            // Order follows HashSet iteration, not task order; the same array goes to the adapter
            // and the listener, so positions match.
            val courses = collection.toTypedArray()
            owner.binding!!.spinner.adapter = CourseSpinnerArrayAdapter(owner.requireContext(), courses)
            owner.binding!!.spinner.setSelection(owner.spinnerPosition)
            owner.binding!!.spinner.onItemSelectedListener = CourseFilterListener(adapter, t, courses)
        }
    }
}
