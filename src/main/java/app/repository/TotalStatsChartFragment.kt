/*
 * Inflates the total-statistics chart, stores its finished progress bar and text view, and
 * subscribes the view to the statistics view model owned by the host activity. Like the
 * required-course chart, it creates the shared repository only if it is absent and starts no
 * loading of its own. Each result the view model publishes goes to a ScreenObserver from
 * app.calendar built with this fragment. That subscription is tied to the view lifecycle.
 */
package app.repository

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.WebApiManager
import app.calendar.ScreenObserver
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class TotalStatsChartFragment : Fragment() {
    /**
     * Set in onCreateView and never cleared afterwards.
     */
    var finishedProgressBar: ProgressBar? = null

    var remainingText: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(
            R.layout.fragment_total_stats_chart,
            container,
            false
        )
        // The !! makes a missing view fail at once with NullPointerException, whereas
        // RequiredCourseChartFragment keeps a null field instead.
        finishedProgressBar = root.findViewById<ProgressBar>(
            R.id.finished
        )!!
        remainingText = root.findViewById<TextView>(R.id.preostalo)!!
        // The cast throws if the application object is not a DlsApp; its executor is used only if
        // the factory has to create the view model.
        val app = root.context?.applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(context)
        // Shared repository, created on first use
        if (StatisticsNewRepository.instance == null) {
            StatisticsNewRepository.instance = StatisticsNewRepository(webApiManager, null)
        }
        // The activity's view model, which the activity loads the statistics into
        val viewModel = ViewModelProvider(
            requireActivity(),
            StatisticsNewViewModel.StatisticsNewViewModelFactory(
                StatisticsNewRepository.instance!!, app.executor
            )
        )[StatisticsNewViewModel::class.java]
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again for each new view.
        viewModel.result.observe(
            viewLifecycleOwner, ScreenObserver(this, 13)
        )
        return root
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
