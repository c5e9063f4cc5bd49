/*
 * Screen that shows the course list. onCreate binds the tab layout, view pager and progress bar,
 * and shows the progress bar. It then builds a CoursesViewModel through a factory around the
 * shared CourseParser and the app's executor, and starts loadCourses on that executor. Results
 * arrive through the courses LiveData at a ResultObserver tied to this activity. ViewModelProvider
 * keeps the view model across configuration changes, but onCreate calls loadCourses again each
 * time it runs.
 */
package com.selmetec.dls.ui.courselist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.base.WebApiManager
import app.coursedetails.ResultObserver
import app.courses2.CoursesViewModel
import app.notes.CourseParser
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import ui.BaseActivity

class CoursesActivity : BaseActivity() {

    companion object {
        const val INITIAL_TAB = 0
    }

    lateinit var progressBar: ProgressBar
    lateinit var coursesViewModel: CoursesViewModel
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_course_list)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        findViewById<TextView>(R.id.course_list_empty_message_text_view)

        progressBar = findViewById(R.id.coursesProgressBar)
        progressBar.visibility = View.VISIBLE

        val app: DlsApp = applicationContext as DlsApp
        val webApiManager = WebApiManager.getInstance(app)
        if (CourseParser.instance == null) {
            CourseParser.instance = CourseParser(webApiManager)
        }
        val courseParser = CourseParser.instance!!
        val factory = CoursesViewModel.CoursesViewModelFactory(
            courseParser, app.executor
        )
        coursesViewModel = ViewModelProvider(this, factory).get(CoursesViewModel::class.java)
        coursesViewModel.courses.observe(
            this,
            ResultObserver(this, app, 2)
        )
        val viewModel = coursesViewModel
        viewModel.executor.execute { viewModel.loadCourses() }
    }

    override fun onDestroy() {
        // Sticky events are cleared only when the activity is really going away, so a rotation
        // keeps them for the recreated activity.
        if (!isChangingConfigurations) {
            EventBus.getDefault().removeAllStickyEvents()
        }

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Both preference files are wiped each time this screen becomes visible, so values stored
        // there never outlast a return to the course list.
        getSharedPreferences("ModuleDetailsActivity", Context.MODE_PRIVATE).edit().clear().apply()
        getSharedPreferences("video_course_preference", Context.MODE_PRIVATE).edit().clear().apply()
    }
}
