/*
 * Shows a list of FAQ courses in a recycler view. onCreateView inflates the layout and looks up
 * the progress bar and recycler view by hand. onViewCreated sets up the list, reuses or creates
 * the shared ObligationsRepository, and gets the view model through a factory. It then observes
 * faqCourses and starts a load on the view model's executor. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated depends on onCreateView having set it.
 */
package faq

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
import app.observers.SwitchObserver
import app.obligations.ObligationsRepository
import app.tasks.TaskRunnable
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import com.selmetec.iss.R.id as ViewIds

class FaqCoursesFragment : Fragment() {
    private lateinit var faqCoursesViewModel: FaqCoursesViewModel
    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new recycler view in onViewCreated.
     */
    @JvmField val adapter = FaqCourseAdapter()
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!.
     */
    @JvmField var binding: ListBinding? = null

    companion object {

        const val INITIAL_VALUE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_faq_courses, container, false)
        // Bind the layout's views by hand and report the first one that is missing.
        var missingId = ViewIds.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, ViewIds.progressBar)
        if (progressBar != null) {
            // missingId is moved forward before each lookup, so if the progress bar is found but
            // the recycler view is not, the exception names recyclerView.
            missingId = ViewIds.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.recyclerView)
            if (recyclerView != null) {
                // Assumes the layout root is a ConstraintLayout; any other root throws
                // ClassCastException.
                val root = view as ConstraintLayout
                binding = ListBinding(root, progressBar, recyclerView, 0)
                return root
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, since the fragment itself can
        // outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.addItemDecoration (
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        binding!!.recyclerView.adapter = adapter
        // Requires the application to be DlsApp, whose executor is passed to the factory.
        val application = view.context.applicationContext as DlsApp
        val webApiManage = WebApiManager.getInstance(application)
        // Create the shared repository on first use.
        if (ObligationsRepository.instance == null) {
            ObligationsRepository.instance = ObligationsRepository(webApiManage)
        }
        val factory = FaqCoursesViewModel.FaqCoursesViewModelFactory(
            ObligationsRepository.instance!!,
            application.executor
        )
        // The provider is scoped to this fragment, so an existing view model is returned across
        // configuration changes and the factory is used only when none exists.
        faqCoursesViewModel = ViewModelProvider(
            this, factory
        ).get(FaqCoursesViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop after onDestroyView, when binding is null.
        faqCoursesViewModel.faqCourses.observe(viewLifecycleOwner, SwitchObserver(this, 9))
        val viewModel = faqCoursesViewModel
        // The load is queued on the executor rather than run on the calling thread, and it is
        // queued again each time the view is created.
        viewModel.executor.execute(TaskRunnable(viewModel, 8))
    }

}
