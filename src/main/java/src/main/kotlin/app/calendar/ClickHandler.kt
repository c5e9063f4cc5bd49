package app.calendar

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import app.course.DataCallback
import app.course2.PhotoMenuClickListener
import app.dialog.actions.DismissClickListener
import app.diary.LearningDiaryFragment
import app.diary.LearningDiary
import app.dortafen.model.ApiWrapper
import app.homework.AuthTask
import app.homework.HomeworkDetailFragment
import app.model2.Lesson
import app.observers.DialogClickListener
import app.observers.SimpleDismissListener
import app.personalrecord.PersonalRecordFragment
import app.task.FileState
import app.task.TaskFileFragment
import com.selmetec.dls.features.certification.RequestProgramCertActivity
import com.selmetec.dls.features.unitview.UnitViewActivity
import com.selmetec.dls.features.user_services.learning_diary.LearningDiaryChartActivity
import com.selmetec.dls.features.user_services.statisticsnew.StatisticsChartActivity
import com.selmetec.dls.features.video.VideoActivity
import com.selmetec.iss.R
import player.VideoPlaybackController

/**
 * A single click listener whose action is chosen by kind. Kinds 0 to 8 each cast target to their
 * own expected type, and any other value treats target as a PersonalRecordFragment. If target does
 * not match its kind, the click throws ClassCastException. The actions include navigation, a
 * certificate request, homework upload, a file pick, video stepping, dialogs, an event bus post
 * and a popup menu.
 */
class ClickHandler constructor(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            // Does nothing while the fragment has no FragmentManager. Because the transaction is
            // added to the back stack, Back returns to the calendar selection.
            0 -> { val fragment = target as CalendarSelectionFragment
                val fragmentManager = fragment.getFragmentManager()
                if (fragmentManager != null) {
                    val transaction = fragmentManager.beginTransaction()
                    val filterBundle = Bundle()
                    filterBundle.putInt("extra_filter", 3)
                    val calendarTasksFragment = CalendarTasksFragment()
                    calendarTasksFragment.setArguments(filterBundle)
                    transaction.replace(R.id.fragment_container, calendarTasksFragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }
            // The position of the checked radio button among the group's children is used as the
            // index into languages, so both must be in the same order.
            1 -> { val activity = target as RequestProgramCertActivity
                val binding = activity.binding
                val courseCheckbox: RadioGroup = binding.radioGroup
                val checkedRadioButton: View = activity.findViewById(courseCheckbox.checkedRadioButtonId)
                val indexOfChild = courseCheckbox.indexOfChild(checkedRadioButton)
                val language = activity.programCertification.languages[indexOfChild]
                // The progress bar is shown and the button disabled before the request is sent,
                // which blocks repeat taps. DataCallback gets the view model to handle the
                // asynchronous result.
                binding.progressBar.setVisibility(View.VISIBLE)
                binding.requestButton.setEnabled(false)
                val viewModel = activity.viewModel
                val programId = language.id
                viewModel.lazyRepository.value.webApi
                        .requestCertificateForProgram("JsonSertifikatServis.PosaljiNaIzraduSertifikatOOdslusanomProgramu",
                                "", viewModel.lazyRepository.value.savedKey, 1, programId).enqueue(DataCallback(viewModel))
            }
            2 -> { val fragment = target as HomeworkDetailFragment
                val answerBox = fragment.homeworkAnswer
                val text = answerBox.text.toString()
                var trimmedText: CharSequence = text
                var trimIndex: Int = 0
                var setZeroWhenFound = false
                var stringLength = trimmedText.length - 1
                // trims characters up to ' ' from both ends
                while (trimIndex <= stringLength) {
                    val mayTrim = if (!setZeroWhenFound) trimIndex else stringLength
                    val isBlank = trimmedText[mayTrim].compareTo(' ') <= 0
                    if (!setZeroWhenFound) {
                        if (!isBlank) {
                            setZeroWhenFound = true
                        } else {
                            trimIndex++
                        }
                    } else {
                        if (!isBlank) {
                            break
                        } else {
                            stringLength--
                        }
                    }
                }
                trimmedText = trimmedText.subSequence(trimIndex, stringLength + 1).toString()
                // The answer is rejected only when the trimmed text is under five characters and
                // the attachment text is empty. "abcd" alone shows the error, while "abcd" with an
                // attachment passes.
                if (trimmedText.length < 5) {
                    val answerText: CharSequence = fragment.answerAttachment.text
                    if (answerText.length == 0) {
                        answerBox.setError(fragment.requireContext().getString(R.string.homework_answer_validation_message));
                        return
                    }
                }
                Toast.makeText(fragment.context, "Message sent", Toast.LENGTH_SHORT).show()
                val uploadAnswerViewModel = fragment.commentsViewModel
                val homeworkUid = fragment.homeworkUid
                // The untrimmed text from the box is sent, not trimmedText.
                val answer = answerBox.text.toString()
                // The upload runs on the view model's executor rather than on the click thread.
                uploadAnswerViewModel.executor.execute(AuthTask(uploadAnswerViewModel, homeworkUid, answer, 0))
            }
            3 -> { val fragment = target as TaskFileFragment
                // For an already uploaded file, the user is asked to confirm. "Yes" is handled by
                // DialogClickListener with kind 3, and "No" only dismisses the dialog.
                if (fragment.fileState == FileState.FILE_UPLOADED) {
                    val builder = AlertDialog.Builder(fragment.activity)
                    builder.setTitle(fragment.getString(R.string.app_name))
                    builder.setIcon(R.mipmap.ic_launcher)
                    builder.setMessage(fragment.getString(R.string.task_file_already_uploaded))
                    builder.setCancelable(true)
                    builder.setPositiveButton(fragment.getString(R.string.yes), DialogClickListener(fragment, 3))
                    builder.setNegativeButton(fragment.getString(R.string.no), SimpleDismissListener.dismissOnly)
                    builder.show()
                } else {
                    // Opens a picker for any MIME type, limited to openable content. The result
                    // returns to the fragment with request code 1.
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    fragment.startActivityForResult(intent, 1)
                }
            }
            4 -> { val activity = target as UnitViewActivity
                activity.bottomSheetBehavior.setState(4)
            }
            5 -> { val fragment = target as LearningDiaryFragment
                // With nothing selected in the spinner, the click does nothing. The selected item
                // must be a LearningDiary, or the cast throws.
                if (fragment.binding!!.spinner.selectedItem != null) {
                    val context = fragment.requireContext()
                    val selectedItem = fragment.binding!!.spinner.selectedItem
                    val course = selectedItem as LearningDiary
                    val intent = Intent(context, LearningDiaryChartActivity::class.java)
                    intent.putExtra("extra_learning_diary_course", course)
                    context.startActivity(intent)
                }
            }
            6 -> { val activity = target as StatisticsChartActivity
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.success_statistics_info)
                builder.setIcon(R.mipmap.ic_launcher)
                builder.setMessage(R.string.success_statistics_message)
                // The OK button closes the dialog through a shared dismiss listener.
                builder.setPositiveButton(R.string.ok, DismissClickListener.chartDismissListener)
                builder.show()
            }
            7 -> { val activity = target as VideoActivity
                // Moves to the next URI. When the new position equals the last index, this button
                // is disabled so later clicks cannot index past the end. With three URIs, going
                // from 1 to 2 disables it.
                activity.multipleVideosPosition = activity.multipleVideosPosition + 0x1
                if (activity.multipleVideosPosition == activity.videoParams.uris.size - 1) {
                    view.setEnabled(false)
                }
                // The playback position is reset and the current player released before the next
                // URI plays, so the new video starts from zero.
                activity.playbackPosition = 0L
                activity.releasePlayer()
                val playbackController: VideoPlaybackController? = activity.playbackController
                if (playbackController != null) {
                    playbackController.release()
                }
                val uri: String = activity.videoParams.uris[activity.multipleVideosPosition]
                activity.playVideo(uri)
            }
            8 -> { val course = target as Lesson
                // The lesson is wrapped in an ApiWrapper and posted on the default EventBus, where
                // subscribers for ApiWrapper receive it.
                val msg = ApiWrapper(course)
                org.greenrobot.eventbus.EventBus.getDefault().post(msg)
            }
            else -> { val fragment = target as PersonalRecordFragment
                val context = fragment.requireContext()
                // The popup is anchored to the clicked view, and PhotoMenuClickListener handles
                // its item clicks for the fragment.
                val record = PopupMenu(context, view)
                record.menuInflater.inflate(R.menu.activity_personal_record, record.menu)
                val listener = PhotoMenuClickListener(fragment)
                record.setOnMenuItemClickListener(listener)
                record.show()
            }
        }
    }
}
