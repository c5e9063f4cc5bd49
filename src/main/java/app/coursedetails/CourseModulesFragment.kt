/*
 * Shows the course title, its HTML description and its module entries in one ListView, with the
 * title and description in a header row that cannot be selected. Entries that came with the
 * "course" argument are shown straight away. If there are none, onStart creates the
 * CourseDetailsViewModel, observes its sections LiveData with a LiveDataObserver and runs an
 * AssignmentRemoteRunnable on the view model's executor.
 */
package app.coursedetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.ModuleListAdapter
import app.base.WebApiManager
import app.model2.Lesson
import app.observers.AssignmentRemoteRunnable
import app.observers.LiveDataObserver
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

/**
 * Fragment responsible for displaying a list of modules associated with a course and handling related data interactions.
 *
 * This fragment initializes and observes a `CourseDetailsViewModel` to fetch and display module details using the `ModuleListAdapter`.
 *
 * @constructor Creates an instance of `CourseModulesFragment`.
 */
class CourseModulesFragment : Fragment() {
    companion object {
        const val NO_FLAGS = 0
    }
    lateinit var progressBar: ProgressBar
    lateinit var course: Lesson
    lateinit var moduleListAdapter: ModuleListAdapter
    lateinit var viewModel: CourseDetailsViewModel

    /**
     * courseModulesList and moduleList look up the same id, so they are the same ListView, and the
     * lint suppression covers that repeated lookup.
     */
    @SuppressLint("CutPasteId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        course = requireArguments().getSerializable("course") as Lesson
        val fragmentView = inflater.inflate(R.layout.fragment_course_details_modules, container, false)
        progressBar = fragmentView.findViewById(R.id.progressBar)
        /*  header in fragment   */
        val courseModulesList = fragmentView.findViewById<ListView>(R.id.listCourseModules)
        val headerView = inflater.inflate(R.layout.activity_course_details_header, courseModulesList, false) as ViewGroup
        // The header is added with isSelectable false, so it cannot be selected. ListView still
        // counts it in item positions, so the click listener sees every entry shifted by one.
        courseModulesList.addHeaderView(headerView, null, false)

        // The header is now a child of the list, so looking up through the list finds the header's
        // views.
        courseModulesList.findViewById<TextView>(R.id.txtCourseDetailsName).text = course.title
        val txtCourseDetailsDescription = courseModulesList.findViewById<TextView>(R.id.txtCourseDetailsDescription)
        // A null or empty description hides the text view instead of leaving a blank area;
        // otherwise Html.fromHtml renders the HTML.
        if (course.description != null && course.description!!.isNotEmpty()) {
            txtCourseDetailsDescription.text = Html.fromHtml(course.description)
        } else {
            courseModulesList.findViewById<View>(R.id.txtCourseDetailsDescription).visibility = View.GONE
        }

        //fill listview of the fragment itself as well
        moduleListAdapter = ModuleListAdapter(activity, R.layout.fragment_course_details_modules, course.entries)
        val moduleList = fragmentView.findViewById<ListView>(R.id.listCourseModules)
        moduleList.adapter = moduleListAdapter
        //click handler for module list
        moduleList.onItemClickListener = CourseItemClickListener(this, 1)
        // The empty notice and the progress layout start hidden whether or not entries is empty.
        fragmentView.findViewById<TextView>(R.id.txtModuleListEmptyNotice).visibility = View.GONE
        (fragmentView.findViewById<View>(R.id.layoutModuleListProgressBar) as LinearLayout).visibility = View.GONE

        return fragmentView
    }

    override fun onStart() {
        super.onStart()
        // viewModel is set only on this branch, so it stays uninitialized when the course already
        // has entries.
        if (course!!.entries.size == 0) {
            progressBar.visibility = View.VISIBLE

            // The cast requires an attached context whose application object is a DlsApp.
            val dlsApp = context?.applicationContext as DlsApp
            viewModel = ViewModelProvider(this, CourseDetailsViewModel.CourseDetailsViewModelFactory(AttachmentParser.getInstance(WebApiManager.getInstance(dlsApp)), dlsApp.executor)).get(CourseDetailsViewModel::class.java)
            viewModel.sections.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
            viewModel.executor.execute(AssignmentRemoteRunnable(viewModel, course.duration, course))
        }
    }
}
