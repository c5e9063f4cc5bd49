/*
 * Delivers LiveData updates to many different screens through one Observer class. Each instance
 * pairs a screen object with an integer code. onChanged uses that code to pick a branch, casts
 * both the screen and the new value to the types that branch expects, and then updates that
 * screen's views, adapter or fields. Codes 0 to 14 each serve one screen type, and every other
 * code treats the screen as a UserProfile. Many branches first hide a progress indicator and then
 * act only on a non-null or successful value, so a failed load mostly just ends the spinner.
 */
package app.calendar

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import app.base.ApiPayload
import app.base.FileUploadResponse
import app.course.ClickHandler
import app.course.CourseCertification
import app.course.ui.CourseRepositoryFragment
import app.course2.VideoCoursePlayerFragment
import app.homework.HomeworkDetailFragment
import app.library.LibraryFragment
import library.UniqueKey
import app.listing.Listing
import app.pellebex.SelectionOptionalCourse
import app.calendar.Course
import app.model2.CourseElement
import app.model2.Task
import app.model2.UserProfile
import app.observers.DialogClickListener
import app.obligations.RemainingObligation
import app.obligations.RemainingObligationsFragment
import app.personalrecord.ProfilePhoto
import app.repository.StatisticsCourseFragment
import app.repository.TotalStatsChartFragment
import app.state.Result
import app.statistics.StatisticsData
import app.statistics.StatisticsReport
import app.statistics.StatisticsResponse
import app.task.FileState
import app.task.TaskFileFragment
import com.selmetec.dls.features.certification.RequestCourseCertActivity
import com.selmetec.dls.features.homework.Attachment
import com.selmetec.dls.features.homework.wrappers.HWResponse
import com.selmetec.dls.features.listing.ListingActivity
import com.selmetec.dls.features.main.MainActivity
import com.selmetec.dls.features.optionalcoursesselection.PelleBexSelectionActivity
import com.selmetec.dls.features.tasks.TaskExecutionActivity
import com.selmetec.dls.features.videocourse.VideoCourseActivity
import com.selmetec.iss.R
import faq.Faq
import faq.FaqFragment
import java.io.File

// Shared LiveData observer; screenCode selects which screen the update belongs to.
class ScreenObserver(@JvmField val screen: Any, @JvmField val screenCode: Int) : Observer<Any?> {
    /**
     * Generic casts such as Result<File> are only checked against the raw type at run time because
     * of erasure, so a wrong payload type surfaces later, at the point of use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(state: Any?) {
        // The code and the screen must be paired correctly when the observer is built, because a
        // mismatch makes the first cast in the branch throw ClassCastException.
        when (screenCode) {
            0 -> {
                val fragment = screen as CalendarTasksFragment
                // A null or non-Data state leaves the list as it was.
                val calendarTasksState = state as CalendarTasksState?
                if (calendarTasksState is CalendarTasksState.Data) {
                    // Only tasks whose type equals the fragment's current filter are kept, and
                    // ItemComparator sorts them. A new adapter and click handler are installed on
                    // every update rather than refreshing the old adapter.
                    val tasks = calendarTasksState.calendarTasks.filter { it.type == fragment.filter }
                            .sortedWith(ItemComparator<Course>())
                    (fragment.binding!!.r as ListView).adapter =
                            CalendarTaskAdapter(fragment.context,
                                    R.layout.fragment_calendar_tasks,
                                    tasks)
                    (fragment.binding!!.r as ListView).onItemClickListener =
                            ListItemClickHandler(fragment, 0)
                }
            }
            1 -> {
                val activity = screen as RequestCourseCertActivity
                // Checks run in order: a null result is reported as a generic error, then
                // canOrderCertificate is tested, then canRequest. Only a certification that passes
                // all three fills the order form.
                val certification = state as CourseCertification?
                activity.binding.progressBar.visibility = View.GONE
                when {
                    certification == null -> {
                        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show()
                    }
                    !certification.canOrderCertificate -> {
                        activity.binding.messageView.visibility = View.VISIBLE
                        activity.binding.messageView.setText(R.string.course_certificate_cannot_order)
                    }
                    !certification.canRequest -> {
                        activity.binding.messageView.visibility = View.VISIBLE
                        // Only the last server message is shown. For messages ["a", "b"] the view
                        // shows "b", and an empty list falls back to the generic error text.
                        if (certification.messages.isEmpty())
                            activity.binding.messageView.setText(R.string.error)
                        else
                            activity.binding.messageView.text =
                                    certification.messages[certification.messages.size - 1]
                    }
                    else -> {
                        // The accepted certification is kept on the activity for the order step.
                        activity.certification = certification
                        activity.binding.priceView.text =
                                String.format(activity.getString(R.string.course_certificate_price),
                                        certification.price)
                        // One radio button is added per language and per address, and the first of
                        // each group is preselected.
                        for (language in certification.languages) {
                            val button = RadioButton(activity)
                            button.text = language.name
                            activity.binding.languagesGroup.addView(button)
                        }
                        (activity.binding.languagesGroup.getChildAt(0) as RadioButton).isChecked =
                                true
                        for (address in certification.addresses) {
                            val button = RadioButton(activity)
                            button.text = address.toDisplayString()
                            activity.binding.addressesGroup.addView(button)
                        }
                        (activity.binding.addressesGroup.getChildAt(0) as RadioButton).isChecked =
                                true

                        // The price is appended to the button's existing label. For the label
                        // "Order" and price 25, the button reads "Order (25€)".
                        activity.binding.orderButton.text =
                                "${activity.binding.orderButton.text} (${certification.price}\u20AC)"
                        activity.binding.orderButton.isEnabled = true
                        activity.binding.orderButton.setOnClickListener(
                                ClickHandler(certification, activity, 0))
                    }
                }

            }
            2 -> {
                val fragment = screen as CourseRepositoryFragment
                // The progress bar is hidden whatever the outcome, but only a successful download
                // opens anything.
                val snapshot = state as Result<File>?
                fragment.progressBar.visibility = View.GONE
                if (snapshot is Result.Success) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // FileProvider builds a content URI under the authority packageName +
                    // ".provider". getUriForFile throws IllegalArgumentException unless a provider
                    // with that authority is declared and covers the file's path.
                    val fileUri = FileProvider.getUriForFile(fragment.requireContext(),
                            fragment.requireContext().packageName + ".provider",
                            snapshot.data!!)
                    // The MIME type is guessed from the URI's extension, for example a name ending
                    // in ".pdf" gives "pdf" and then "application/pdf". An unknown extension
                    // yields null.
                    val mime = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(
                                    fileUri.toString()))
                    intent.setDataAndType(fileUri, mime)
                    // Without this flag the receiving viewer app could not read the content URI.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // With no known MIME type, no viewer is launched and only a completion toast
                    // is shown.
                    if (mime == null) {
                        Toast.makeText(fragment.context, R.string.download_complete,
                                Toast.LENGTH_SHORT).show()
                    } else {
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the type, and that case becomes a toast instead of a crash.
                        try {
                            fragment.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(fragment.context, R.string.error_message_no_app,
                                    Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            3 -> {
                val fragment = screen as HomeworkDetailFragment
                val snapshot = state as Result<HWResponse<Attachment>>?
                if (snapshot is Result.Success) {
                    fragment.chooseFileButton.visibility = View.GONE
                    // The choose-file button is hidden once an attachment comes back, and the
                    // returned attachment replaces the fragment's current one.
                    fragment.attachment = snapshot.data.response!!
                }
            }
            4 -> {
                val fragment = screen as FaqFragment
                val snapshot = state as Result<List<Faq>>?
                fragment.binding!!.progressBar.visibility = View.GONE
                if (snapshot is Result.Success) {
                    // The contents are cleared, refilled and then notified in that order, so the
                    // adapter never shows old and new items mixed.
                    fragment.adapter.faqs.clear()
                    fragment.adapter.faqs.addAll(snapshot.data)
                    fragment.adapter.notifyDataSetChanged()
                    // An empty list shows emptyTextView as the empty state, and any data hides it.
                    if (snapshot.data.isEmpty())
                        fragment.binding!!.emptyTextView.visibility = View.VISIBLE
                    else
                        fragment.binding!!.emptyTextView.visibility = View.GONE
                }
            }
            5 -> {
                val fragment = screen as LibraryFragment
                val snapshot = state as Result<ApiPayload<List<UniqueKey>>>?
                if (snapshot is Result.Success) {
                    fragment.spinnerAdapter.clear()
                    fragment.spinnerAdapter.addAll(snapshot.data.data)
                }
            }
            6 -> {
                val activity = screen as ListingActivity
                val listing = state as Listing?
                (activity.binding.progressBar as View).visibility = View.GONE
                when {
                    listing == null -> {
                        (activity.binding.errorTextView as View).visibility = View.VISIBLE
                        (activity.binding.errorTextView as TextView).setText(R.string.error)
                    }
                    listing.canIssue.not() -> {
                        (activity.binding.errorTextView as View).visibility = View.VISIBLE
                        (activity.binding.errorTextView as TextView).text = listing.forbiddenReason
                    }
                    else -> {
                        // The listing is stored on the activity, one radio button is added per
                        // entry with its formatted label, the first entry is preselected and
                        // ordering is enabled.
                        activity.listing = listing
                        for (`class` in listing.data) {
                            val button = RadioButton(activity)
                            button.text = `class`.formatLabel()
                            (activity.binding.listingRadioGroup as RadioGroup).addView(button)
                        }
                        ((activity.binding.listingRadioGroup as RadioGroup).getChildAt(0) as RadioButton).isChecked = true
                        (activity.binding.orderButton as View).isEnabled = true
                    }
                }
            }
            7 -> {
                // Nothing to update for the main screen
                val activity = screen as MainActivity
                val profile = state as UserProfile?
            }
            8 -> {
                val activity = screen as PelleBexSelectionActivity
                val courseList = state as List<SelectionOptionalCourse>?
                activity.binding.contentView.visibility = View.GONE
                if (courseList != null) {
                    val adapter = activity.getCourseListAdapter()
                    adapter.courses.clear()
                    adapter.courses.addAll(courseList)
                    adapter.notifyDataSetChanged()
                }
            }
            9 -> {
                val activity = screen as TaskExecutionActivity
                val task = state as Task?
                activity.progressBar.visibility = View.GONE
                // A null task or one not yet submitted only hides the progress bar.
                if (task?.submitted == true) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.app_name))
                    builder.setIcon(R.mipmap.ic_launcher)
                    builder.setMessage(activity.getString(R.string.task_finish_sent))
                    // The dialog cannot be dismissed by back or by an outside tap, so closing it
                    // always goes through the OK button's listener.
                    builder.setCancelable(false)
                    builder.setPositiveButton(activity.getString(R.string.ok),
                            DialogClickListener(activity, 2))
                    builder.show()
                }
            }
            10 -> {
                val fragment = screen as TaskFileFragment
                val snapshot = state as FileUploadResponse?
                if (snapshot?.uploaded ?: 0 > 0) {
                    fragment.viewModel.getFileState().setValue(FileState.FILE_UPLOADED)
                    Toast.makeText(fragment.context,
                            fragment.getString(R.string.task_file_upload_finished),
                            Toast.LENGTH_SHORT).show()
                } else {
                    // Any failure resets the file state to UPLOAD_FILE so the user can pick and
                    // upload again.
                    fragment.viewModel.getFileState().setValue(FileState.UPLOAD_FILE)
                    Toast.makeText(fragment.context,
                            fragment.getString(R.string.task_file_upload_failed),
                            Toast.LENGTH_SHORT).show()
                }
            }
            11 -> {
                val fragment = screen as RemainingObligationsFragment
                val snapshot = state as Result<List<RemainingObligation>>?
                fragment.binding!!.progressBar.visibility = View.GONE
                if (snapshot is Result.Success) {
                    val adapter = fragment.adapter
                    adapter.items.clear()
                    adapter.items.addAll(snapshot.data)
                    adapter.notifyDataSetChanged()
                }

            }
            12 -> {
                val fragment = screen as StatisticsCourseFragment
                val snapshot = state as Result<StatisticsResponse>?
                val items = mutableListOf<Any>()
                // The items list is built even when the result is not a success. A failure
                // therefore clears the adapter to zero items, and a success shows exactly one
                // statistics entry.
                if (snapshot is Result.Success) {
                    items.add(snapshot.data.statisticsData)
                }
                val adapter = fragment.adapter
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.notifyDataSetChanged()
            }
            13 -> {
                val fragment = screen as TotalStatsChartFragment
                val snapshot = state as Result<StatisticsReport>?
                if (snapshot is Result.Success) {
                    // The bar is only made visible once data arrives. It gets the integer form of
                    // passMaterialSchedule, while the label prints the value unchanged after the
                    // caption, two spaces and before a percent sign.
                    fragment.finishedProgressBar!!.visibility = View.VISIBLE
                    fragment.finishedProgressBar!!.progress = snapshot.data.statisticsData.passMaterialSchedule
                            .toInt()
                    fragment.remainingText!!.text =
                        "${fragment.resources.getString(R.string.statistics_overall_schedule)}  ${snapshot.data.statisticsData.passMaterialSchedule}%"
                }
            }
            14 -> {
                val activity = screen as VideoCourseActivity
                val element = state as CourseElement?
                val transaction = activity.fragmentManager.beginTransaction()
                val bundle = Bundle()
                bundle.putSerializable("arg_element", element)
                val playerFragment = VideoCoursePlayerFragment()
                playerFragment.arguments = bundle
                // replace removes the previous player fragment, so only one player is hosted at a
                // time.
                transaction.replace(R.id.fragment_container, playerFragment)
                transaction.commit()
            }
            else -> {
                // Every code outside 0 to 14 lands here, so the screen object must be a
                // UserProfile for those codes.
                val user = screen as UserProfile
                val profilePhoto = state as ProfilePhoto?
                if (profilePhoto != null) {
                    user.birthDate = profilePhoto.url
                    // The flag makes the main screen's header load the new photo on its next resume.
                    // A null photo leaves the profile untouched.
                    user.loggedIn = true
                }
            }
        }
    }
}
