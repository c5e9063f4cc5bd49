/*
 * Adds an extend action to the course list. An EventBus ApiWrapper event supplies a course, which
 * is stored and passed to a new DortaFenDialog. onActivityCreated obtains the activity-scoped
 * DortaFenViewModel that the dialog also uses. It observes that view model's payment and extend
 * results while the fragment's view exists. The shared NotesRepository is created here if it does
 * not exist yet.
 */
package app.courses2

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.WebApiManager
import org.greenrobot.eventbus.Subscribe
import app.dortafen.model.ApiWrapper
import app.dortafen.model.DortaFenViewModel
import app.dortafen.model.DortaFenViewModel.DortaFenViewModelFactory
import app.notes.NotesRepository
import app.observers.ScreenObserver
import app.observers.UiStateObserver
import com.selmetec.dls.DlsApp
import app.model2.Lesson as Course

class CourseFragment : CoursesListFragment() {

	@JvmField var viewModel: DortaFenViewModel? = null

	@JvmField var selectedCourse: Course? = null

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// A null view or an application of another class makes this cast throw.
		val application = view?.context?.applicationContext as DlsApp
		val api = WebApiManager.getInstance(application)
		// Shared repository instance, created on first use
		if (NotesRepository.instance == null) {
			NotesRepository.instance = NotesRepository(api, null)
		}
		val repository = NotesRepository.instance!!
		val executor = application.executor
		val newViewModel = DortaFenViewModelFactory(repository, executor)
		// Scoped to the activity's store, so this is the same instance that DortaFenDialog gets
		// and its results reach the observers below.
		viewModel = ViewModelProvider(requireActivity().viewModelStore, newViewModel)
			.get(DortaFenViewModel::class.java)
		// Bound to viewLifecycleOwner, so these observers stop receiving updates once the
		// fragment's view is destroyed.
		viewModel!!.paymentResultLive.observe(viewLifecycleOwner, ScreenObserver(this, 11))
		viewModel!!.extendResult.observe(viewLifecycleOwner, UiStateObserver(this, 9))
	}

	@Subscribe
	fun onExtendClick(event: ApiWrapper) {
		// The event's apiClient field carries the course to extend; it is kept in selectedCourse.
		selectedCourse = event.apiClient
		val bundle = Bundle()
		// The key must match the one DortaFenDialog reads in onCreateDialog.
		bundle.putSerializable("extra_course", selectedCourse)
		DortaFenDialog().run {
			arguments = bundle
			show(this@CourseFragment.parentFragmentManager, "DortaFenDialog")
		}
	}

	companion object {

		const val DEFAULT_VALUE = 0
	}

}
