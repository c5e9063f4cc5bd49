/*
 * Inflates the required-course chart and stores its progress bar and text view so that later code
 * can fill them. It then subscribes the view to the statistics view model owned by the host
 * activity. If the shared repository does not exist yet, it is created here first, because the
 * view model factory needs it and any fragment may run first. The fragment starts no loading
 * itself; each result the view model publishes goes to a ScreenObserver built with this fragment.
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
import app.observers.ScreenObserver
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class RequiredCourseChartFragment : Fragment() {
    /**
     * Both counters start at INITIAL_VALUE (0) when the fragment is constructed.
     */
    var finishedCount = INITIAL_VALUE
    var totalCount = INITIAL_VALUE
    /**
     * These stay null until onCreateView runs, and findViewById also leaves them null if the
     * layout lacks the ids.
     */
    var progressBar: ProgressBar? = null
    var remainingText: TextView? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val root = inflater.inflate(R.layout.fragment_required_course_chart, container, false)
		progressBar = root.findViewById(R.id.required_finished)
		remainingText = root.findViewById(R.id.preostalo)
		// The cast throws ClassCastException if the application object is not a DlsApp; its
		// executor is passed to the view model factory.
		val app = root.context?.applicationContext as DlsApp
		val webApiManager = WebApiManager.getInstance(context)
		// Shared repository, created on first use
		if (StatisticsNewRepository.instance == null) {
			StatisticsNewRepository.instance = StatisticsNewRepository(webApiManager, null)
		}
		// The activity's view model, which the activity loads the statistics into; the factory is
		// only used if the activity has none yet.
		val viewModel = ViewModelProvider(
				requireActivity(),
				StatisticsNewViewModel.StatisticsNewViewModelFactory(
						StatisticsNewRepository.instance!!,
						app.executor
				)
		)[StatisticsNewViewModel::class.java]
		// The subscription is tied to the view lifecycle, so it ends when the view is destroyed
		// and each re-created view adds one new observer.
		viewModel.result.observe(viewLifecycleOwner, ScreenObserver(this, 10))
		return root
	}

    companion object {
        const val INITIAL_VALUE = 0
    }
}
