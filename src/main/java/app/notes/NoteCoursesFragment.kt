/*
 * Shows the list of note courses. onCreateView inflates the layout by hand into a ListBinding and
 * throws if a required child view is missing. onViewCreated then wires the RecyclerView to the
 * fragment's adapter, builds the view model around the shared CourseParser and the app executor,
 * and observes noteCourses for the view lifecycle. Loading then starts on that executor. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.WebApiManager
import app.binding2.ListBinding
import app.observers2.UiStateObserver
import androidx.viewbinding.ViewBindings
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class NoteCoursesFragment : Fragment() {

    @JvmField
    val adapter = NoteCourseAdapter(null, 1)
    @JvmField
    var _binding: ListBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private lateinit var noteCoursesViewModel: NoteCoursesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_note_courses, container, false)
        // id reported when a required child view is missing
        var missingId = R.id.progressBar
        val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progressBar)
        if (progressBar != null) {
            // Each found view moves missingId on to the next lookup, so the exception names the
            // first child that is absent.
            missingId = R.id.recyclerView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerView)
            if (recyclerView != null) {
                _binding = ListBinding(view as ConstraintLayout, progressBar, recyclerView, 0)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@NoteCoursesFragment.context)
            addItemDecoration(
                DividerItemDecoration(this@NoteCoursesFragment.context, DividerItemDecoration.VERTICAL)
            )
            adapter = this@NoteCoursesFragment.adapter
        }

        val app = view.context.applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(context)
        // the repository is shared and created on first use
        if (CourseParser.instance == null) {
            CourseParser.instance = CourseParser(webApiManager)
        }
        val repository = CourseParser.instance!!
        // Keyed to the fragment's own viewModelStore, so a repeat call returns the existing view
        // model and the factory is used only on first creation.
        noteCoursesViewModel = ViewModelProvider(
            viewModelStore, NoteCoursesViewModel.Factory(
                repository,
                app.executor
            )
        )[NoteCoursesViewModel::class.java]

        noteCoursesViewModel.noteCourses.observe(
            viewLifecycleOwner,
            UiStateObserver(this, 17)
        )
        val viewModel = noteCoursesViewModel
        // fillCourses runs on the executor, off the calling thread; its results reach the list
        // only through the noteCourses observation registered above.
        viewModel.executor.execute { viewModel.fillCourses() }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
