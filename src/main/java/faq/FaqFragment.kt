/*
 * Shows the FAQ entries of one course, whose ID is read from the fragment arguments under
 * "extra_course_id". onCreateView inflates the layout and looks up an empty-state text view, a
 * progress bar and a recycler view by hand. onViewCreated sets up the list, reuses or creates the
 * shared CourseParser, and gets the view model through a factory. It then observes faqs and queues
 * a FaqFetchTask for the course ID on the view model's executor. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.WebApiManager
import app.calendar.ScreenObserver
import app.notes.CourseParser
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import com.selmetec.iss.R.id as ViewIds
import app.binding3.FaqBinding

class FaqFragment : Fragment() {
    private lateinit var faqViewModel: FaqViewModel
    /**
     * Kept for the fragment's lifetime and attached again to every new recycler view.
     */
    val adapter = FaqAdapter()
    /**
     * Resolved on first access in onViewCreated; requireArguments throws IllegalStateException if
     * no arguments were set, and getInt yields 0 when the key is absent.
     */
    private val courseId: Int by lazy {
        requireArguments().getInt("extra_course_id")
    }
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated uses it with !!.
     */
    var binding: FaqBinding? = null

    companion object {

        const val INITIAL_VALUE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_faq, container, false)
        // Bind the layout's views by hand and report the first one that is missing.
        var missingId = ViewIds.emptyTextViewFaq
        val emptyTextView = ViewBindings.findChildViewById<TextView>(view, ViewIds.emptyTextViewFaq)
        if (emptyTextView != null) {
            // Each lookup first records its ID, so a failure on the progress bar names
            // progressBar, not emptyTextViewFaq.
            missingId = ViewIds.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, ViewIds.progressBar)
            if (progressBar != null) {
                missingId = ViewIds.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, ViewIds.recyclerView)
                if (recyclerView != null) {
                    // Throws ClassCastException if the layout root is not a ConstraintLayout.
                    val newBinding = FaqBinding(view as ConstraintLayout, emptyTextView, progressBar, recyclerView, 2)
                    binding = newBinding
                    // The root is the inflated view itself.
                    return newBinding.root
                }
            }
        }
        // Only reached after one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references while the fragment may stay alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding!!.recyclerView as RecyclerView).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        (binding!!.recyclerView as RecyclerView).adapter = adapter
        // Requires the application to be DlsApp, whose executor is handed to the factory.
        val application = view.context.applicationContext as DlsApp
        val webApiManage = WebApiManager.getInstance(application)
        // Create the shared parser on first use.
        if (CourseParser.instance == null) {
            CourseParser.instance = CourseParser(webApiManage)
        }
        val factory = FaqViewModel.FaqViewModelFactory(
            CourseParser.instance!!,
            application.executor
        )
        // Scoped to this fragment, so the same view model is returned after configuration changes
        // and the factory is used only on first creation.
        faqViewModel = ViewModelProvider(
            this, factory
        ).get(FaqViewModel::class.java)
        // Observing through viewLifecycleOwner stops delivery once the view is destroyed.
        faqViewModel.faqs.observe(viewLifecycleOwner, ScreenObserver(this, 4))
        val viewModel = faqViewModel
        // Reads the lazy courseId here, before the task is queued.
        val id = courseId
        // The fetch runs on the executor, and a new one is queued every time the view is created.
        viewModel.executor.execute(FaqFetchTask(viewModel, id))
    }
}
