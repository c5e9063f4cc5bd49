/*
 * Shows an assignment answer taken from the hosting activity's intent extras and lets the user
 * save an edited answer. onCreateView fills the fields from the extras and picks read-only or
 * editable mode from the status. It must run before onClick, because saving reads assignment.id.
 * On save, the answer text goes to a background SaveTaskRunnable on the view model's executor. The
 * result comes back through saveResultLiveData to a SwitchObserver in mode 0.
 */
package app.observers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.WebApiManager
import app.repository.StatisticsNewRepository
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import app.model2.Assignment
import kotlin.properties.Delegates

// Classes: AssignmentAnswerFragment
// Fragment for assignment answer.

class AssignmentAnswerFragment : Fragment(), View.OnClickListener {

	/**
	 * Delegates.notNull throws IllegalStateException if this is read before it is set, so the
	 * extras must supply it before the status check below.
	 */
	var assignmentStatus: Int by Delegates.notNull()

	lateinit var assignmentAnswer: String
	lateinit var assignment: Assignment
	@JvmField var progressBar: ProgressBar? = null
	lateinit var assignmentViewModel: AssignmentExecutionViewModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_assignment_execution_answer, container, false)

		progressBar = view.findViewById(R.id.progressBar)

		val editAssignmentAnswerContent = view.findViewById<EditText>(R.id.editAssignmentAnswerContent)
		editAssignmentAnswerContent.typeface = DlsApp.instance.getSecondaryTypeface()

		val extras = requireActivity().intent.extras
		if (extras != null) {
			// The three extras are read as Serializable and cast; a missing or differently typed
			// value fails the cast and throws.
			assignmentAnswer = extras.getSerializable("assignmentAnswer") as String
			assignmentStatus = extras.getSerializable("assignmentStatus") as Int
			assignment = (extras.getSerializable("assignment") as Assignment?)!!
			editAssignmentAnswerContent.setText(assignmentAnswer)
		}

		val layoutAssignmentAnswerSaveBtn = view.findViewById<View>(R.id.layoutAssignmentAnswerSaveBtn)
		layoutAssignmentAnswerSaveBtn.setOnClickListener(this)

		// A status of 0 makes the screen read-only: the text field is disabled and the save button
		// is hidden, so onClick cannot be triggered.
		if (assignmentStatus == 0) {
			editAssignmentAnswerContent.isEnabled = false
			layoutAssignmentAnswerSaveBtn.visibility = View.GONE
		} else {
			editAssignmentAnswerContent.isEnabled = true
			layoutAssignmentAnswerSaveBtn.visibility = View.VISIBLE
		}

		return view
	}

	override fun onClick(v: View) {
		if (v.id == R.id.layoutAssignmentAnswerSaveBtn) {
			if (view != null) {
				val editAssignmentAnswerContent = requireView().findViewById<EditText>(R.id.editAssignmentAnswerContent)
				assignmentAnswer = editAssignmentAnswerContent.text.toString()

				// The progress bar is shown here, and the mode-0 observer reacts once the save
				// result arrives.
				progressBar!!.visibility = View.VISIBLE
			} else {
				assignmentAnswer = ""
			}

			val app = view?.context?.applicationContext as DlsApp
			val webApiManager = WebApiManager.getInstance(app)
			// Create the shared repository on first use
			if (StatisticsNewRepository.instance == null) {
				StatisticsNewRepository.instance = StatisticsNewRepository(webApiManager, null)
			}
			val factory = AssignmentExecutionViewModel.AssignmentExecutionViewModelFactory(
				StatisticsNewRepository.instance!!,
				app.executor
			)
			// ViewModelProvider returns the same view model for this fragment on later clicks, and
			// the factory is only used when it is first created.
			assignmentViewModel = ViewModelProvider(this, factory).get(AssignmentExecutionViewModel::class.java)
			// Observers are removed first, so repeated save clicks do not stack several observers
			// on the same LiveData.
			assignmentViewModel.saveResultLiveData.removeObservers(viewLifecycleOwner)
			assignmentViewModel.saveResultLiveData.observe(viewLifecycleOwner, SwitchObserver(this, 0))

			// The save runs off the main thread; its outcome is delivered through
			// saveResultLiveData to the observer registered above.
			assignmentViewModel.executor.execute(SaveTaskRunnable(assignmentViewModel, assignmentAnswer, assignment.id))
		}
	}
}
