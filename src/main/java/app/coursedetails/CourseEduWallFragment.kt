/*
 * Shows a course's wall posts in a list and reloads them through a shared view model. onCreateView
 * reads the Lesson argument, builds a Wall from it and binds an adapter over course.questions.
 * onStart calls loadPosts only when that list is empty. loadPosts gets the CourseDetailsViewModel,
 * attaches an observer to its files LiveData and runs a CourseDetailsLoader on the view model's
 * executor. The compose activity is started for a result, and a matching result code or the
 * Refresh menu item runs loadPosts again.
 */
package app.coursedetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapter.EduWallPostListAdapter
import app.base.WebApiManager
import app.config.AppParams
import app.model2.Lesson
import app.model2.Wall
import app.observers.SwitchObserver
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.learning_support.eduwall.EduWallPostComposeActivity
import com.selmetec.iss.R

class CourseEduWallFragment: Fragment(), View.OnClickListener {
    lateinit var progressBar: ProgressBar
    lateinit var postList: ListView
    lateinit var postAdapter: EduWallPostListAdapter
    lateinit var course: Lesson
    /**
     * Built from course in onCreateView and passed to the compose activity as the "wall" extra, so
     * the composer gets the same ids that loadPosts queries.
     */
    lateinit var wall: Wall
    lateinit var viewModel: CourseDetailsViewModel
    @JvmField val requestCodeCompose=123
    @JvmField val requestCodeEdit=124

    companion object {
        const val NO_FLAGS = 0
    }

    fun loadPosts() {
        AppParams.getParams()
        // wall.courseId is copied from course.width in onCreateView, so this must run after
        // onCreateView.
        var courseId = wall.courseId;
        var includeReplies = wall.includeReplies;

        progressBar.visibility = ProgressBar.VISIBLE
        // The cast fails when there is no view, so loadPosts must only be called while the
        // fragment's view exists.
        val dlsApp = view?.context?.applicationContext as DlsApp
        // ViewModelProvider returns the same instance for this fragment on every call, so the
        // factory, with its parser and executor, is used only the first time.
        viewModel = ViewModelProvider(this, CourseDetailsViewModel.CourseDetailsViewModelFactory(AttachmentParser.getInstance(WebApiManager.getInstance(dlsApp)), dlsApp.executor)).get(CourseDetailsViewModel::class.java)
        // loadPosts can run many times on one view, so removing earlier observers first keeps a
        // single SwitchObserver attached instead of adding one more per reload.
        viewModel.files.removeObservers(viewLifecycleOwner)
        viewModel.files.observe(viewLifecycleOwner, SwitchObserver(this, 3))
        // fetch 50 posts at a time, starting at offset 0
        viewModel.executor.execute(CourseDetailsLoader(viewModel, courseId, 50, 0, includeReplies, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        course = requireArguments().getSerializable("course") as Lesson
        val fragmentView = inflater.inflate(R.layout.fragment_course_details_eduwall, container, false)
        progressBar = fragmentView.findViewById(R.id.progressBar)
        wall = Wall()
        wall.courseId = course.width;
        wall.wallId = course.height;
        wall.name = course.title;

        postList = fragmentView.findViewById(R.id.listEduWallPost)

        // The adapter wraps course.questions, so posts that came with the argument show at once
        // and onStart skips the fetch.
        postAdapter = EduWallPostListAdapter(activity, R.layout.fragment_course_details_eduwall, course.questions)
        postAdapter.showPostCount = true
        postList.adapter = postAdapter
        postList.onItemClickListener = ItemClickListener(this, 0)
        val txtEduWallPostEmptyNotice = fragmentView.findViewById<View>(R.id.txtEduWallPostEmptyNotice)
        txtEduWallPostEmptyNotice.visibility = View.GONE

        val newMessageButton = fragmentView.findViewById<View>(R.id.layoutEduWallPostNewBtnbar)

        newMessageButton.setOnClickListener(this)

        return fragmentView
    }

    override fun onStart() {
        super.onStart()
        if (course.questions.size == 0) {
            loadPosts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the Refresh item never appears.
        setHasOptionsMenu(true)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.layoutEduWallPostNewBtnbar) {
            val intent = Intent(activity, EduWallPostComposeActivity::class.java)
            intent.putExtra("wall", wall)
            intent.putExtra("messageMode", "new")
            startActivityForResult(intent, requestCodeCompose)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // reload posts after a post was composed or edited
        if (((requestCode == requestCodeCompose) && (resultCode == 16))
            || ((requestCode == requestCodeEdit) && (resultCode == 17))) {
            loadPosts()
        }

    }

    //display "Refresh" menu item
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.eduwall_post, menu)
    }

    //called when user selects the "Refresh" item in the menu or other options
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return  when (item.itemId) {
            R.id.menu_eduwall_post_refresh -> {
                loadPosts()
                true
            }

            else -> {
                false;
            }
        }
    }

}
