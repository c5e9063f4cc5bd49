/*
 * Shows a read-only summary of a course taken from the fragment arguments. onCreate must run
 * first, since it deserializes the course that onCreateDialog reads; onCreateDialog then fills the
 * layout with title, HTML description, module and unit counts and dates, and wraps it in an
 * AlertDialog with no buttons.
 */
package app.courses2

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util2.DateFormatter
import app.model2.Lesson as Course
import com.selmetec.iss.R
import com.selmetec.iss.databinding.DetailsCourseDialogBinding

class CourseDetailsDialog : DialogFragment() {

	lateinit var course: Course

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A missing argument or a value of another type makes this cast throw.
		course = requireArguments().getSerializable("extra_course") as Course
	}

	@SuppressLint("SetTextI18n")
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val inflater = LayoutInflater.from(context)
		val view = inflater.inflate(R.layout.details_course_dialog, null)
		val viewBindings = DetailsCourseDialogBinding.bind(view)

		viewBindings.titleTextView!!.text = course.title
		viewBindings.descriptionTextView!!.setHtml(course.description)

		viewBindings.moduleCountTextView!!.text = course.entries.size.toString()

		// Sums units over every module, e.g. modules with 2 and 3 units give 5; an empty entries
		// list gives 0.
		var unitCount = 0
		for (module in course.entries) {
			unitCount += module.units.size
		}
		viewBindings.unitCountTextView!!.text = unitCount.toString()

		viewBindings.startDateTextView!!.text = if (course.hidden) {
			""
		} else {
			// Multiplying by 1000L makes the product a Long, so large values do not overflow Int,
			// and the result is passed as the formatter's millisecond value.
			val startDate = course.attemptCount * 1000L
			DateFormatter.format("dd.MM.yyyy", startDate)
		}

		viewBindings.endDateTextView!!.text = course.formatDate()
		// The date group is hidden in this case, so the dates set above are not shown.
		if (course.isAvailable) {
			viewBindings.dateGroup!!.visibility = View.GONE
		}

		return AlertDialog.Builder(requireContext())
			.setView(view)
			.create()
	}

}
