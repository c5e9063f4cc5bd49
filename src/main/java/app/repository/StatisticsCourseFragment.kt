/*
 * Shows the statistics of one course history entry in a divided vertical list backed by
 * StatisticsAdapter. onCreateView binds the views by hand, and onViewCreated then wires the list
 * and gets a view model scoped to this fragment, fed from the shared NotesRepository. It finally
 * submits a CourseStatisticsTask with the id from the fragment arguments to the view model's
 * executor. Results reach a ScreenObserver tied to the view lifecycle. binding is only valid
 * between onCreateView and onDestroyView, so every use of it assumes onCreateView has returned
 * normally.
 */
package app.repository

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.WebApiManager
import app.binding2.ListBinding
import app.calendar.ScreenObserver
import app.notes.NotesRepository
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class StatisticsCourseFragment : Fragment() {
    /**
     * Read lazily, on first use when the task is submitted; requireArguments throws without
     * arguments, and !! throws if the key is absent.
     */
    val statisticsId by lazy { requireArguments().getString("istorijaKursID")!! }
    val adapter by lazy { StatisticsAdapter() }
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var statisticsCourseNewViewModel: CourseStatisticsViewModel
	var binding: ListBinding? = null

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_statistics_course, container, false)

		// Bind the layout's child views; report the first one that is missing
		var missingId = R.id.progressBar
		val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
		if (progressBar != null) {
			// missingId is moved forward before each lookup, so it names the view that failed; for
			// example, if only the recycler view is missing, the message names recyclerView.
			missingId = R.id.recyclerView
			val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
			if (recyclerView != null) {
				// The cast assumes the layout root is a ConstraintLayout, and the binding's root
				// is that same view.
				binding = ListBinding(view as ConstraintLayout, progressBar, recyclerView, 3)
				return binding!!.root
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))
		// 1 is DividerItemDecoration.VERTICAL, which matches the default vertical orientation of
		// LinearLayoutManager.
		binding!!.recyclerView.addItemDecoration(DividerItemDecoration(context, 1))
		binding!!.recyclerView.setAdapter(adapter)

		val app = view.context?.applicationContext as DlsApp
		val webApiManager = WebApiManager.getInstance(context)
		// Shared repository, created on first use
		if (NotesRepository.instance == null) {
			NotesRepository.instance = NotesRepository(webApiManager)
		}
		statisticsCourseNewViewModel = ViewModelProvider(
				this,
				CourseStatisticsViewModel.CourseStatisticsViewModelFactory(
						NotesRepository.instance!!,
						app.executor)).get(CourseStatisticsViewModel::class.java)
		statisticsCourseNewViewModel.result.observe(viewLifecycleOwner, ScreenObserver(this, 12))
		// The task is submitted every time a view is created, so a view rebuilt from the back
		// stack loads again.
		statisticsCourseNewViewModel.executor.execute(CourseStatisticsTask(statisticsCourseNewViewModel, statisticsId))
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the binding drops the view references while the fragment itself may stay alive
		// on the back stack.
		binding = null
	}

    companion object {
        const val INITIAL_VALUE = 0
    }
}
