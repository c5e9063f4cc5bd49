/*
 * Shows a statistics list with a floating action button, using the shared StatisticsNewRepository
 * and a view model scoped to this fragment. Unlike the other fragments, the repository, the view
 * model, the observer and the loading task are all set up in onCreate. As a result, loading runs
 * once per fragment instance, and the SwitchObserver stays registered for the fragment's whole
 * life, also while its view is destroyed. The lifecycle order onCreate, onCreateView,
 * onViewCreated is what the code relies on: onCreateView builds the NotesBinding, and
 * onViewCreated wires the list and the button click into it.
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
import app.binding.NotesBinding
import app.calendar.ClickActionListener
import app.observers.SwitchObserver
import app.tasks.TaskRunnable
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class StatisticsFragment : Fragment() {
	/**
	 * Created lazily, so one adapter serves every view this fragment instance creates.
	 */
	val adapter by lazy { CourseStatisticsAdapter() }
	lateinit var statisticsNewViewModel: StatisticsNewViewModel
	var binding: NotesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
			val view = inflater.inflate(R.layout.fragment_statistics, container, false)

			// Bind the layout's child views; report the first one that is missing
			var missingId = R.id.progressBar
			val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
			if (progressBar != null) {
				missingId = R.id.recyclerView
				val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
				if (recyclerView != null) {
					// Same pattern as above, with the button as the last required view; any
					// missing view ends in the exception below.
					missingId = R.id.statsFab
					val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.statsFab)
					if (fab != null) {
						val layout = view as ConstraintLayout
						// The layout root is cast to ConstraintLayout and returned directly; it is
						// also the root held by the binding.
						binding = NotesBinding(layout, progressBar, recyclerView, fab, 3)
						return layout
					}
				}
			}
			val resourceName = view.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * onCreateView either sets binding or throws, so the !! accesses here hold as long as the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.recyclerView as RecyclerView).setLayoutManager(LinearLayoutManager(context))
        (binding!!.recyclerView as RecyclerView).addItemDecoration(DividerItemDecoration(context, 1))
        (binding!!.recyclerView as RecyclerView).setAdapter(adapter)
        (binding!!.fab as FloatingActionButton).setOnClickListener(ClickActionListener(view, 10))
    }

    /**
     * Runs before any view exists, so nothing here may touch binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if context is null or the application object is not a DlsApp.
        val app = context?.applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(context)
        // Shared repository, created on first use
        if (StatisticsNewRepository.instance == null) {
            StatisticsNewRepository.instance = StatisticsNewRepository(webApiManager, null)
        }
        // Scoped to this fragment, so it is a different instance from the activity-scoped view
        // model that the chart fragments obtain.
        statisticsNewViewModel = ViewModelProvider(
				this,
				StatisticsNewViewModel.StatisticsNewViewModelFactory(
						StatisticsNewRepository.instance!!,
						app.executor
				)
		)[StatisticsNewViewModel::class.java]
        // Observed with the fragment as owner rather than viewLifecycleOwner, so delivery
        // continues across view re-creation.
        statisticsNewViewModel.result.observe(this, SwitchObserver(this, 14))
        // The task is submitted once per fragment creation; a view rebuilt after back navigation
        // does not trigger another run.
        statisticsNewViewModel.executor.execute(TaskRunnable(statisticsNewViewModel, 13))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
