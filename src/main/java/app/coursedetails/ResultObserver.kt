/*
 * Turns LiveData values into screen updates, casting owner, extra and the value according to kind
 * on every change. Kind 0 only forwards to CourseArchiveFragment.onArchiveResult. Kind 1 hides the
 * progress bar and then either re-enables the button or shows a success toast. Other kinds sort a
 * course list into up to four tabs and attach a pager and a tab strip with dividers to
 * CoursesActivity.
 */
package app.coursedetails

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import app.courses2.CoursesPagerAdapter
import app.model2.ArchivedLiveClass
import app.model2.Lesson
import app.pellebex.OptionalSelection
import app.state.Result
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.optionalcoursesselection.PelleBexSelectionActivity
import com.selmetec.dls.ui.courselist.CoursesActivity
import com.selmetec.iss.R

/**
 * Shared LiveData observer. The `kind` value sets what `owner` and `extra` must be: 0
 * CourseArchiveFragment with the clicked ArchivedLiveClass, 1 PelleBexSelectionActivity
 * with a button, anything else CoursesActivity with DlsApp.
 */
class ResultObserver(private val owner: Any, private val extra: Any?, private val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> CourseArchiveFragment.onArchiveResult(
                owner as CourseArchiveFragment, extra as ArchivedLiveClass?, value)
            1 -> {
                val activity = owner as PelleBexSelectionActivity
                val button = extra as View
                val selection = value as OptionalSelection?
                (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                // A null selection re-enables the button; a non-null one leaves the button as it
                // is and only shows the toast.
                if (selection == null) {
                    button.isEnabled = true
                } else {
                    Toast.makeText(activity, R.string.optional_courses_selection_success, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            else -> {
                val activity = owner as CoursesActivity
                val app: Application = extra as DlsApp
                val result = value as Result<*>?
                if (result is Result.Success<*>) {
                    activity.progressBar!!.visibility = View.GONE
                    val allTabs = arrayOf(
                        app.getString(R.string.course_list_active_title),
                        app.getString(R.string.course_list_tests_title),
                        app.getString(R.string.course_list_paused_title),
                        app.getString(R.string.course_list_other_title)
                    )
                    val activeCourses = ArrayList<Lesson>()
                    val testCourses = ArrayList<Lesson>()
                    val pausedCourses = ArrayList<Lesson>()
                    val otherCourses = ArrayList<Lesson>()
                    // Each course lands in exactly one list. Hidden goes to other; not hidden but
                    // submitted or started goes to tests; neither, with isAvailable true, goes to
                    // paused; otherwise active. Example: a visible, unsubmitted, started course
                    // goes to tests whatever isAvailable returns.
                    for (course in result.data as List<Lesson>) {
                        if (!course.hidden) {
                            if (!course.submitted && !course.started) {
                                if (course.isAvailable()) {
                                    pausedCourses.add(course)
                                    continue
                                }
                                activeCourses.add(course)
                                continue
                            }
                            testCourses.add(course)
                            continue
                        }
                        otherCourses.add(course)
                    }

                    // Only tabs that have courses are shown
                    val tabTitles = ArrayList<String>()
                    // Titles keep the fixed order active, tests, paused, other; with only active
                    // and other courses, the list holds just those two titles.
                    if (activeCourses.isNotEmpty()) {
                        tabTitles.add(allTabs[0])
                    }
                    if (testCourses.isNotEmpty()) {
                        tabTitles.add(allTabs[1])
                    }
                    if (pausedCourses.isNotEmpty()) {
                        tabTitles.add(allTabs[2])
                    }
                    if (otherCourses.isNotEmpty()) {
                        tabTitles.add(allTabs[3])
                    }

                    val pager = activity.viewPager!!
                    // The adapter gets both the full title array and the shown titles, plus all
                    // four lists, empty ones included.
                    pager.adapter = CoursesPagerAdapter(
                        activity.supportFragmentManager,
                        allTabs,
                        tabTitles,
                        activeCourses,
                        testCourses,
                        pausedCourses,
                        otherCourses
                    )

                    // The TabLayout's first child is taken as the LinearLayout that holds the tab
                    // views, so the divider settings apply between tabs.
                    val tabStrip = activity.tabLayout!!.getChildAt(0) as LinearLayout
                    tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    val divider = GradientDrawable()
                    divider.setColor(Color.GRAY)
                    // A 1 by 1 gray drawable serves as the middle divider, with 10 pixels of
                    // divider padding.
                    divider.setSize(1, 1)
                    tabStrip.dividerPadding = 10
                    tabStrip.dividerDrawable = divider
                    // Runs last, after the pager has its adapter, so setupWithViewPager builds the
                    // tabs from that adapter's titles.
                    activity.tabLayout!!.setupWithViewPager(activity.viewPager)
                }
            }
        }
    }
}
