/*
 * Shows homework for a period the user picks in a spinner. onViewCreated binds the views, loads
 * the period values and spinner labels from resources and installs an empty list adapter.
 * onActivityCreated runs after it and builds the view model on the shared statistics repository.
 * It then observes the view model's result and attaches the spinner listener. Each selection
 * queues a HomeworkListTask for the matching period on the view model's executor.
 */
package app.homework

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.WebApiManager
import app.observers2.UiStateObserver
import app.repository.StatisticsNewRepository
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import java.util.ArrayList

class HomeworkListFragment : BaseFragment() {
    companion object {
        const val ZERO = 0
    }

    lateinit var spinner: Spinner
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var adapter: HomeworkListAdapter
    lateinit var homeworkListViewModel: HomeworkListViewModel
    /**
     * Indexed by spinner position, so R.array.homework_periods must have at least as many entries
     * as R.array.homework_entries, or periods[pos] throws.
     */
    lateinit var periods: Array<String>

    override fun getLayoutId(): Int =
        R.layout.fragment_homework_list

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Forces a valid position, so the spinner never stays unselected with a non-null adapter.
        if (spinner.selectedItem == null) {
            spinner.setSelection(0)
        }

        // Throws if the view or its context is null or the application is not a DlsApp; the view
        // exists here because onViewCreated has already run.
        val application = view?.context?.applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(application)
        val executor = application.executor

        // The repository is created once and shared afterwards
        if (StatisticsNewRepository.instance == null) {
            StatisticsNewRepository.instance = StatisticsNewRepository(webApiManager, null)
        }
        // Scoped to the fragment's viewModelStore, so the same instance and its last result are
        // reused after a configuration change.
        homeworkListViewModel = ViewModelProvider(
            viewModelStore,
            HomeworkListViewModel.ViewModelFactory(
                StatisticsNewRepository.instance!!,
                executor
            )
        ).get(HomeworkListViewModel::class.java)
        homeworkListViewModel.result.observe(viewLifecycleOwner, UiStateObserver(this, 5))
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {
                // Runs off the main thread; the list is refreshed only through the result observed
                // above.
                homeworkListViewModel.executor.execute(
                    HomeworkListTask(
                        homeworkListViewModel,
                        periods[pos],
                    )
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        spinner = view.findViewById(R.id.spinner)
        recyclerView = view.findViewById(R.id.recycler_view)
        progressBar = view.findViewById(R.id.progress_bar)
        periods = resources.getStringArray(R.array.homework_periods)
        // This local adapter feeds the spinner only and shadows the field, which is assigned
        // separately at the RecyclerView setup.
        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.homework_entries, R.layout.item_homework_spinner)
        adapter.setDropDownViewResource(R.layout.item_homework_spinner_dropdown)
        spinner.setAdapter(adapter)

        recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Starts with an empty list, so the RecyclerView has an adapter before any result arrives.
        this.adapter = HomeworkListAdapter(ArrayList())
        recyclerView.setAdapter(this.adapter)
    }

}
