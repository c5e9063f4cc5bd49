/*
 * Receives LiveData values for many unrelated screens through one Observer class, where mode picks
 * the handler. Each branch casts target to the screen type it expects and data to the payload it
 * expects, so a mismatched mode/target pair throws ClassCastException. Branches that take a Result
 * act on Success, and some also react to Error or null. Handlers write straight into the screen's
 * views, adapters or fields, for example swapping adapter lists, toggling visibility or finishing
 * the activity. Modes 0 to 10 each have a branch, and every other value falls through to the
 * course handler.
 */
package app.observers

import android.content.Intent
import android.text.Html
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import app.attendance.SchoolAttendanceWrapper
import app.base.ApiPayload
import app.courses2.CourseFragment
import app.dortafen.model.CourseExtendEvent
import app.library.LibraryFragment
import library.Book
import app.model2.ChatUser
import app.model2.Test
import app.module.ui.ModuleHistoryFragment
import app.repository.RequiredCourseChartFragment
import app.state.Result as ResultState
import app.statistics.StatisticsReport
import app.thesis.ExamsHistoryFragment
import app.thesis.ThesisResponse
import com.selmetec.dls.DlsApp
import com.selmetec.dls.features.assigment_execution.AssignmentExecutionActivity
import com.selmetec.dls.features.chat.ChatSessionsActivity
import com.selmetec.dls.features.chat.LiveChatActivity
import com.selmetec.dls.features.learning_support.forum.ForumPostComposeActivity
import com.selmetec.dls.features.main.MainActivity
import com.selmetec.dls.features.offlinevideo.MyDownloadsActivity
import com.selmetec.dls.features.schoolattendance.AttendanceStatisticsActivity
import com.selmetec.dls.features.test.TestDetailsActivity
import com.selmetec.iss.R
import java.io.File

// Classes: ScreenObserver
// Observer shared by several screens; mode selects which screen's handler runs.

class ScreenObserver(
    val target: Any,
    val mode: Int
) : Observer<Any> {

    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                // Only a Success result opens the confirmation dialog; any other result leaves the
                // screen unchanged.
                val activity = target as AssignmentExecutionActivity
                val result = data as ResultState<*>?
                if (result is ResultState.Success<*>) {
                    val dialog = android.app.AlertDialog.Builder(activity)
                    dialog.setTitle(activity.getString(R.string.app_name))
                    dialog.setIcon(R.mipmap.ic_launcher)
                    dialog.setMessage(activity.getString(R.string.assignment_finish_sent))
                    // Non-cancelable, so the only way out of the dialog is the positive button,
                    // and MultiActionDialogListener always runs.
                    dialog.setCancelable(false)
                    dialog.setPositiveButton(activity.getString(R.string.ok), MultiActionDialogListener(activity, 0))
                    dialog.show()
                }
            }
            1 -> {
                val activity = target as ChatSessionsActivity
                // The progress bar is hidden for every value; a null user means no chat screen is
                // opened.
                val chatUserKey = data as ChatUser?

                activity.progressBar.visibility = View.GONE
                if (chatUserKey != null) {
                    val liveChatActivity = Intent(activity, LiveChatActivity::class.java)
                    // The chosen user and a caller tag travel as extras to the live chat screen.
                    liveChatActivity.putExtra("chat_user", chatUserKey)
                    liveChatActivity.putExtra("caller_activity", "ChatSessionsActivity")
                    activity.startActivity(liveChatActivity)
                }
            }
            2 -> {
                val moduleHistoryFragment = target as ModuleHistoryFragment
                val result = data as ResultState<*>?
                if (result is ResultState.Success<*>) {
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)

                    // The authority is the app package name plus ".provider"; FileProvider throws
                    // IllegalArgumentException if no configured provider with that authority
                    // covers the file.
                    val fileUri = moduleHistoryFragment.requireContext().let { context ->
                        val authority = "${moduleHistoryFragment.requireContext().packageName}.provider"
                        val file = result.data!! as File
                        FileProvider.getUriForFile(context, authority, file)
                    }

                    // The MIME type comes from the URI's extension, e.g. a path ending in ".pdf"
                    // gives "application/pdf"; an unknown extension gives null.
                    val type = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString()))

                    intent.setDataAndType(fileUri, type)
                    // The read grant lets the receiving viewer app open the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    // With no known MIME type no viewer is launched, and only a download toast is
                    // shown.
                    if (type == null) {
                        Toast.makeText(moduleHistoryFragment.context, R.string.download_complete, Toast.LENGTH_SHORT).show()
                    } else {
                        moduleHistoryFragment.requireContext().startActivity(intent)
                    }
                }
            }
            3 -> {
                val forumPostComposeActivity = target as ForumPostComposeActivity
                // The value must be a non-null Boolean: false shows an error toast, and true
                // closes the compose screen.
                val success = data as Boolean
                if (!success) {
                    Toast.makeText(forumPostComposeActivity.application, "${forumPostComposeActivity.getString(R.string.error)}\nError!", Toast.LENGTH_SHORT).show()
                } else {
                    forumPostComposeActivity.finish()
                }
            }
            4 -> {
                val libraryFragment = target as LibraryFragment
                val result = data as ResultState<*>?
                if (result is ResultState.Success<*>) {
                    // A Success wraps an ApiPayload whose data holds the book list; null data is
                    // reported as no matches.
                    val wrapperKey = result.data as ApiPayload<*>
                    val books = wrapperKey.data

                    if (books == null) {
                        Toast.makeText(libraryFragment.context, "No Matches", Toast.LENGTH_SHORT).show()
                    } else {
                        libraryFragment.adapter.setBooks(books as List<Book>)
                    }
                }
            }
            5 -> {
                val mainActivity = target as MainActivity
                val success = data as Boolean?
            }
            6 -> {
                val myDownloadsActivity = target as MyDownloadsActivity
                // A null list is ignored entirely; an empty list shows the empty-state text and
                // still submits the empty list.
                val downloads = data as List<*>?
                downloads?.run {
                    myDownloadsActivity.binding.run {
                        (emptyText as TextView).visibility = if (downloads.isEmpty()) View.VISIBLE else View.GONE
                    }
                    @Suppress("UNCHECKED_CAST")
                    (myDownloadsActivity.adapter as ListAdapter<Any?, *>).submitList(downloads.toMutableList())
                }
            }
            7 -> {
                val attendanceStatisticsActivity = target as AttendanceStatisticsActivity
                val result = data as ResultState<*>?
                attendanceStatisticsActivity.binding.run {
                    (progressBar as ProgressBar).visibility = View.GONE
                }
                // The progress bar is hidden for any result. A Success replaces the statistics,
                // null or Error shows a toast, and other result types change nothing else.
                if (result is ResultState.Success<*>) {
                    val statisticAdapter = attendanceStatisticsActivity.statisticsAdapter()
                    val statistics = (result.data as SchoolAttendanceWrapper).attendanceStatistics
                    // Clearing and then adding replaces the adapter's contents in place, and
                    // notifyDataSetChanged redraws every row.
                    statisticAdapter.statistics.clear()
                    statisticAdapter.statistics.addAll(statistics)
                    statisticAdapter.notifyDataSetChanged()
                } else if (result == null || result is ResultState.Error<*>) {
                    Toast.makeText(attendanceStatisticsActivity, R.string.error, Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                val testDetailsActivity = target as TestDetailsActivity
                val result = data as ResultState<*>?
                testDetailsActivity.progressBar!!.visibility = View.GONE
                if (result is ResultState.Success<*>) {
                    testDetailsActivity.progressBar!!.visibility = View.GONE
                    val test = result.data as Test
                    // The details layout is filled only when the returned test reports its data as
                    // loaded. Text comes from the activity's own test object, while the start
                    // listener and button bar read the returned test.
                    if (test.dataLoaded) {
                        testDetailsActivity.test!!.dataLoaded = true
                        testDetailsActivity.findViewById<View>(R.id.layoutTestDetails).visibility = View.VISIBLE
                        (testDetailsActivity.findViewById<View>(R.id.txtTestDetailsName) as TextView).run {
                            typeface = DlsApp.instance.getPrimaryTypeface()
                            text = Html.fromHtml(testDetailsActivity.test!!.name)
                        }
                        (testDetailsActivity.findViewById<View>(R.id.txtTestDetailsTime) as TextView).run {
                            typeface = DlsApp.instance.getSecondaryTypeface()
                            text = String.format(testDetailsActivity.getString(R.string.test_details_time), testDetailsActivity.test!!.expectedDuration)
                        }
                        (testDetailsActivity.findViewById<View>(R.id.txtTestDetailsNumQuestions) as TextView).run {
                            typeface = DlsApp.instance.getSecondaryTypeface()
                            text = String.format(testDetailsActivity.getString(R.string.test_details_num_questions), testDetailsActivity.test!!.questionCount)
                        }
                        testDetailsActivity.findViewById<View>(R.id.layoutTestDetailsJustOnce).run {
                            // The "just once" notice shows only for a test that may be worked on
                            // and has type 1.
                            visibility = if (testDetailsActivity.test!!.workAllowed && testDetailsActivity.test!!.type == 1) View.VISIBLE else View.GONE
                        }
                        // There are three outcomes: allowed and locked shows the not-mobile
                        // message, allowed and unlocked hides the notice, and not allowed shows
                        // the not-allowed message.
                        if (testDetailsActivity.test!!.workAllowed) {
                            if (testDetailsActivity.test!!.locked) {
                                testDetailsActivity.findViewById<View>(R.id.layoutTestDetailsNotAllowed).visibility = View.VISIBLE
                                (testDetailsActivity.findViewById<View>(R.id.txtTestDetailsNotAllowed) as TextView).text = testDetailsActivity.getString(R.string.test_details_not_mobile)
                            } else {
                                testDetailsActivity.findViewById<View>(R.id.layoutTestDetailsNotAllowed).visibility = View.GONE
                            }
                        } else {
                            testDetailsActivity.findViewById<View>(R.id.layoutTestDetailsNotAllowed).visibility = View.VISIBLE
                            (testDetailsActivity.findViewById<View>(R.id.txtTestDetailsNotAllowed) as TextView).text = testDetailsActivity.getString(R.string.test_details_not_allowed)
                            // For type 1, the not-allowed message is replaced by a summary of
                            // achieved points and percentage.
                            if (testDetailsActivity.test!!.type == 1) {
                                // trimIndent drops the blank first and last lines and the common
                                // indentation, so each piece reduces to its message followed by
                                // one line break.
                                var html = ("\n                    ${testDetailsActivity.getString(R.string.test_details_already_done)}\n                   \n                    ").trimIndent()
                                html += ("\n                    ${String.format(testDetailsActivity.getString(R.string.test_finished_points), testDetailsActivity.test!!.achieved)}\n                    \n                    ").trimIndent()
                                // The percentage gets a percent sign appended, e.g. 85 becomes
                                // "85%".
                                html += String.format(testDetailsActivity.getString(R.string.test_finished_percentage), "${testDetailsActivity.test!!.percentEarned}%")
                                (testDetailsActivity.findViewById<View>(R.id.txtTestDetailsNotAllowed) as TextView).text = html
                            }
                        }
                        // A null listener detaches any earlier handler, so the start button does
                        // nothing when work is not allowed.
                        testDetailsActivity.findViewById<View>(R.id.layoutTestDetailsStartBtn).setOnClickListener(if (test.workAllowed) testDetailsActivity else null)
                        testDetailsActivity.findViewById<View>(R.id.layoutTestDetailsBtnbar).run {
                            // The button bar appears only when work is allowed and the test is not
                            // locked.
                            visibility = if (test.workAllowed && !test.locked) View.VISIBLE else View.GONE
                        }
                        testDetailsActivity.findViewById<View>(R.id.layoutTestDetailsJustOnce).run {
                            visibility = if (test.workAllowed && test.type == 1) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            9 -> {
                val examsHistoryFragment = target as ExamsHistoryFragment
                // A null response, null inner response or null history leaves the exam list as it
                // was.
                val thesiResponse = data as ThesisResponse?
                thesiResponse?.response?.run {
                    val historyList = this.examsHistory
                    historyList?.let {
                        val examsAdapter = examsHistoryFragment.adapter
                        examsAdapter.exams.clear()
                        examsAdapter.exams.addAll(it)
                        examsAdapter.notifyDataSetChanged()
                    }
                }
            }
            10 -> {
                val requiredCourseChartFragment = target as RequiredCourseChartFragment
                val result = data as ResultState<*>?
                if (result is ResultState.Success<*>) {
                    val statisticsReport = result.data as StatisticsReport
                    // The report must carry overall statistics with a bonus total; a null anywhere
                    // in that chain throws NullPointerException.
                    requiredCourseChartFragment.totalCount = statisticsReport.overallStatistics?.bonus?.total!!
                    requiredCourseChartFragment.finishedCount = statisticsReport.overallStatistics.bonus.finished
                    // Integer division truncates, e.g. 7 finished of 9 gives 77. A total of zero
                    // (no such courses) gives 0.
                    val percentage = if (requiredCourseChartFragment.totalCount == 0) 0 else (requiredCourseChartFragment.finishedCount * 100) / requiredCourseChartFragment.totalCount
                    requiredCourseChartFragment.progressBar?.visibility = View.VISIBLE
                    requiredCourseChartFragment.progressBar?.progress = percentage
                    // The remaining count is total minus finished, e.g. 9 − 7 gives 2, shown after
                    // the label with two spaces.
                    requiredCourseChartFragment.remainingText?.text = "${requiredCourseChartFragment.requireContext().getString(R.string.statistics_chart_certificate)}  ${requiredCourseChartFragment.totalCount - requiredCourseChartFragment.finishedCount}"
                }
            }
            else -> {
                // Every mode outside 0 to 10 lands here and is treated as a course-extension
                // result.
                val courseFragment = target as CourseFragment
                val result = data as ResultState<*>?
                if (result is ResultState.Success<*>) {
                    val message = courseFragment.getString(R.string.course_extend_success)
                    // On Success, the selected course is located by index, removed from the list
                    // and from the adapter, then marked finished and hidden.
                    val positionRemoved = courseFragment.courses!!.indexOf(courseFragment.selectedCourse!!)
                    courseFragment.courses!!.removeAt(positionRemoved)
                    courseFragment.adapter!!.notifyItemRemoved(positionRemoved)
                    courseFragment.selectedCourse!!.markFinished()
                    courseFragment.selectedCourse!!.hidden = true
                    // A sticky event is kept by EventBus and also delivered to subscribers that
                    // register later.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(CourseExtendEvent(courseFragment.selectedCourse!!))
                    Toast.makeText(courseFragment.context, message, Toast.LENGTH_LONG).show()
                } else if (result is ResultState.Error<*>) {
                    // Error results show their own localized message instead of the success text.
                    val message = result.getLocalizedMessage(courseFragment.requireContext())
                    Toast.makeText(courseFragment.context, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
