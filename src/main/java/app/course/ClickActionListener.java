/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind chosen at
 * construction selects the action, and target is cast to the type that action needs, so a
 * mismatched pair fails with ClassCastException only when the view is clicked. Kinds 0 to 5 and 7
 * to 12 each serve one screen or list row, kind 6 dispatches main-menu tiles by item id, and every
 * other kind toggles the controls of the fullscreen image screen. Many actions start an activity
 * from the clicked view's context. Others ask for camera or file-picker results, submit homework
 * comments to a view model's executor, add a device calendar event, post an EventBus event or
 * start offline video playback.
 */
package app.course;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.selmetec.dls.features.attendance.AttendanceActivity;
import com.selmetec.dls.features.calendar.WebCalendarActivity;
import com.selmetec.dls.features.calendartasks.CalendarTasksActivity;
import com.selmetec.dls.features.certification.RequestProgramCertActivity;
import com.selmetec.dls.features.chat.ChatSessionsActivity;
import com.selmetec.dls.features.documents.DocumentsActivity;
import com.selmetec.dls.features.grades.GradesActivity;
import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.HomeworkActivity;
import com.selmetec.dls.features.homework.HomeworkListActivity;
import com.selmetec.dls.features.login.register.RegisterActivity;
import com.selmetec.dls.features.mailbox.MailboxActivity;
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity;
import com.selmetec.dls.features.offlinevideo.MyDownloadsActivity;
import com.selmetec.dls.features.schoolattendance.AbsenceActivity;
import com.selmetec.dls.features.timetable.TimetableActivity;
import com.selmetec.dls.features.user_services.competencies.CompetentModulesActivity;
import com.selmetec.dls.features.user_services.notes.NotesActivity;
import com.selmetec.dls.features.video.OfflineVideoActivity;
import com.selmetec.dls.features.tellezo.TelleZoActivity;
import com.selmetec.dls.features.obrera.ObreRaActivity;
import com.selmetec.dls.ui.FullscreenImageActivity;
import com.selmetec.dls.ui.LiveClassSessionsActivity;
import com.selmetec.dls.ui.courselist.CoursesActivity;
import com.selmetec.iss.R;

import app.calendar3.CalendarEvent;
import app.calendar3.CalendarViewModel;
import app.calendar3.TimetableFragment;
import app.calendar.InsertCalendarTask;
import app.binding2.DateAndNotesBinding;
import app.diary.DutyNote;
import app.diary.DutyNoteAdapter;
import app.diary.DutyNoteDialog;
import app.diary.DutyNoteSelectedEvent;
import app.homework.CommentTask;
import app.homework.FileChooserFragment;
import app.homework.HomeworkCommentsFragment;
import app.homework.CommentTextTask;
import app.homework.UploadCommentViewModel;
import app.login.LoginFragment;
import app.menu.MainAdapter;
import app.menu.MainItem;
import app.notes.NoteCourse;
import app.notes.NoteCourseAdapter;
import competence.CompetentCourse;
import competence.CompetentCourseAdapter;
import video.VideoParams;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MultipartBody;
import org.greenrobot.eventbus.EventBus;

/**
 * Both fields are final, so one instance stays bound to one target and one action; each row or
 * screen needs its own listener.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Action selector: the values 0 to 12 each have a dedicated branch in onClick, and any other
     * value, negative ones included, falls through to the fullscreen-image toggle.
     */
    public final int kind;
    /**
     * Receiver of the action, which is an activity, fragment, list item model or view binding
     * depending on kind. A null target fails in every branch, either at an Intrinsics check or at
     * the first member access.
     */
    public final Object target;

    /**
     * Arguments come in the order target first, then kind, the reverse of the field order.
     */
    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Kind 0 goes through the activity's OnBackPressedDispatcher, so any enabled back
        // callbacks get the chance to handle it before the default back behaviour runs.
        if (kind == 0) {
            RequestProgramCertActivity requestProgramCertActivity = (RequestProgramCertActivity) target;
            int defaultValue = RequestProgramCertActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(requestProgramCertActivity, "this$0");
            requestProgramCertActivity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        // Kind 1 has the file chooser take a photo into a newly created file.
        if (kind == 1) {
            FileChooserFragment fileChooserFragment = (FileChooserFragment) target;
            FileChooserFragment companion = FileChooserFragment.Companion;
            Intrinsics.checkNotNullParameter(fileChooserFragment, "this$0");
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held.
            // Without it, the click only asks for the permission with request code 33594 and
            // stops, so the user must click again after granting to reach the camera.
            if (ContextCompat.checkSelfPermission(fileChooserFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(fileChooserFragment.requireActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 33594);
                return;
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File imageFile = null;
            // If no installed app handles IMAGE_CAPTURE, the click ends here without any message
            // to the user.
            if (intent.resolveActivity(fileChooserFragment.requireActivity().getPackageManager()) != null) {
                try {
                    // A failure to create the file is only logged. imageFile stays null and the
                    // camera is not launched.
                    imageFile = fileChooserFragment.createImageFile();
                } catch (IOException e) {
                    Log.e(FileChooserFragment.TAG, "takePicture: ", e);
                }
                if (imageFile != null) {
                    // The camera app writes the full-size image to this content URI, and "output"
                    // is the EXTRA_OUTPUT key. The authority is the package name plus ".provider",
                    // which has to match a FileProvider declared for the app, or getUriForFile
                    // throws.
                    intent.putExtra("output", FileProvider.getUriForFile(fileChooserFragment.requireContext(), fileChooserFragment.requireContext().getPackageName() + ".provider", imageFile));
                    // It grants read access to the output URI. setFlags replaces any flags set
                    // before it.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Request code 0 marks this capture when the result comes back to the
                    // fragment's onActivityResult.
                    fileChooserFragment.startActivityForResult(intent, 0);
                    return;
                }
                return;
            }
            return;
        }
        // Kind 2 validates a homework comment and sends it, with or without the attachment the
        // fragment holds.
        if (kind == 2) {
            HomeworkCommentsFragment homeworkCommentsFragment = (HomeworkCommentsFragment) target;
            int noFlags = HomeworkCommentsFragment.NO_FLAGS;
            Intrinsics.checkNotNullParameter(homeworkCommentsFragment, "this$0");
            EditText editText = homeworkCommentsFragment.commentEditText;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentEditText");
                throw null;
            }
            // Strip characters up to and including ' ' from both ends
            String text = editText.getText().toString();
            // The loop walks start forward over characters <= ' ' until a non-blank one, then
            // walks end backward the same way. For "  ab " it stops with start 2 and end 3, giving
            // "ab". For empty or all-blank text, start passes end and the result is empty.
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // While the start is still being searched, only the character at start is tested;
                // after that, only the one at end.
                boolean blank = text.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                        // Setting the flag without moving start keeps that first non-blank
                        // character, and the next pass tests from the end instead.
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!blank) {
                    break;
                }
                end--;
            }
            // The trimmed comment needs at least 2 characters: "  ab " passes, while " a " trims
            // to "a" and falls through to the inline error.
            if (text.subSequence(start, end + 1).toString().length() >= 2) {
                // With no attachment, only a text part goes out through CommentTextTask. Otherwise
                // CommentTask sends the text part together with the attachment part.
                if (homeworkCommentsFragment.attachmentPart == null) {
                    UploadCommentViewModel uploadCommentViewModel = homeworkCommentsFragment.viewModel;
                    if (uploadCommentViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uploadCommentViewModel");
                        throw null;
                    }
                    String homeworkUid = homeworkCommentsFragment.homeworkUid;
                    if (homeworkUid == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeworkUid");
                        throw null;
                    }
                    EditText commentInput = homeworkCommentsFragment.commentEditText;
                    if (commentInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentEditText");
                        throw null;
                    }
                    // Strip characters up to and including ' ' from both ends
                    String comment = commentInput.getText().toString();
                    int commentEnd = comment.length() - 1;
                    int commentStart = 0;
                    boolean commentStartFound = false;
                    while (commentStart <= commentEnd) {
                        boolean blank = comment.charAt(!commentStartFound ? commentStart : commentEnd) <= ' ';
                        if (!commentStartFound) {
                            if (!blank) {
                                commentStartFound = true;
                                continue;
                            }
                            commentStart++;
                            continue;
                        }
                        if (!blank) {
                            break;
                        }
                        commentEnd--;
                    }
                    // The upload runs as a task on the view model's executor. The trimmed text
                    // travels as a multipart form field named "comment".
                    uploadCommentViewModel.executor.execute(new CommentTextTask(uploadCommentViewModel, homeworkUid, MultipartBody.Part.createFormData("comment", comment.subSequence(commentStart, commentEnd + 1).toString())));
                    return;
                }
                UploadCommentViewModel uploadCommentViewModel = homeworkCommentsFragment.viewModel;
                if (uploadCommentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uploadCommentViewModel");
                    throw null;
                }
                String homeworkUid = homeworkCommentsFragment.homeworkUid;
                if (homeworkUid == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeworkUid");
                    throw null;
                }
                EditText commentInput = homeworkCommentsFragment.commentEditText;
                if (commentInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commentEditText");
                    throw null;
                }
                // Strip characters up to and including ' ' from both ends
                String comment = commentInput.getText().toString();
                int commentEnd = comment.length() - 1;
                int commentStart = 0;
                boolean commentStartFound = false;
                while (commentStart <= commentEnd) {
                    boolean blank = comment.charAt(!commentStartFound ? commentStart : commentEnd) <= ' ';
                    if (!commentStartFound) {
                        if (!blank) {
                            commentStartFound = true;
                            continue;
                        }
                        commentStart++;
                        continue;
                    }
                    if (!blank) {
                        break;
                    }
                    commentEnd--;
                }
                MultipartBody.Part formData = MultipartBody.Part.createFormData("comment", comment.subSequence(commentStart, commentEnd + 1).toString());
                // attachmentPart was non-null at the check above; checkNotNull reads the field
                // again and throws if it has been cleared in the meantime.
                MultipartBody.Part attachmentPart = homeworkCommentsFragment.attachmentPart;
                Intrinsics.checkNotNull(attachmentPart);
                uploadCommentViewModel.executor.execute(new CommentTask(uploadCommentViewModel, homeworkUid, formData, attachmentPart, 0));
                return;
            }
            EditText commentInput = homeworkCommentsFragment.commentEditText;
            if (commentInput == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentEditText");
                throw null;
            }
            // A comment that is too short sends nothing. The input field shows the validation
            // string as its error instead.
            commentInput.setError(homeworkCommentsFragment.getString(R.string.homework_comment_validation_message));
            return;
        }
        // Kind 3 opens a single homework screen, identified only by the homework's uid.
        if (kind == 3) {
            Homework homework = (Homework) target;
            Intrinsics.checkNotNullParameter(homework, "$homework");
            // The context comes from the clicked view, so the activity is started from whatever
            // context hosts that row.
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            String uid = homework.getUid();
            Intent intent = new Intent(context, HomeworkActivity.class);
            intent.putExtra("arg_homework_uid", uid);
            context.startActivity(intent);
            return;
        }
        // Kind 4 opens registration from the login fragment, using the fragment's host context.
        if (kind == 4) {
            LoginFragment loginFragment = (LoginFragment) target;
            int defaultValue = LoginFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(loginFragment, "this$0");
            loginFragment.startActivity(new Intent(loginFragment.getContext(), RegisterActivity.class));
            return;
        }
        // Default value for the fullscreen-image toggle further down; no other branch reads it.
        int newVisibility = View.VISIBLE;
        // Kind 5 lets the user pick any openable file of any MIME type. The chosen file comes back
        // to the compose activity's onActivityResult with request code 600.
        if (kind == 5) {
            MessageComposeActivity messageComposeActivity = (MessageComposeActivity) target;
            int defaultValue = MessageComposeActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(messageComposeActivity, "this$0");
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.addCategory("android.intent.category.OPENABLE");
            messageComposeActivity.startActivityForResult(intent, 600);
            return;
        }
        // Kind 6 skips this whole block and reaches the menu dispatch at the end of the method.
        // Kind 12 skips only the inner block and reaches offline video playback.
        if (kind != 6) {
            if (kind != 12) {
                if (kind == 7) {
                    // Kind 7 adds the fragment's current calendar entry to the device calendar.
                    TimetableFragment calendarEventsFragment = (TimetableFragment) target;
                    int defaultValue = TimetableFragment.DEFAULT_VALUE;
                    FragmentActivity activity = calendarEventsFragment.getActivity();
                    // The ViewModelProvider is scoped to the host activity, so this returns the
                    // CalendarViewModel instance that other owners in that activity share.
                    CalendarViewModel calendarViewModel = (CalendarViewModel) new ViewModelProvider(activity).get(CalendarViewModel.class);
                    CalendarEvent calendarEntry = calendarEventsFragment.calendarEntry;
                    Objects.requireNonNull(calendarViewModel);
                    // Without a selected entry there is nothing to insert, so the click is
                    // ignored.
                    if (calendarEntry == null) {
                        return;
                    }
                    ContentResolver contentResolver = calendarViewModel.getApplication().getContentResolver();
                    int calendarId = calendarViewModel.getPrimaryCalendarId(calendarViewModel.getApplication());
                    // A negative id means no usable primary calendar was found. The user gets a
                    // short toast and no event is inserted.
                    if (calendarId < 0) {
                        Toast.makeText(calendarViewModel.getApplication(), "Unable to initialize calendar.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The insertion itself is handed to InsertCalendarTask, along with the
                    // resolver and calendar id gathered here.
                    new InsertCalendarTask(calendarViewModel, calendarEntry, calendarId, contentResolver).execute(new Void[0]);
                    return;
                }
                if (kind != 8) {
                    if (kind != 9) {
                        if (kind != 10) {
                            if (kind != 11) {
                                // Fallback for every kind not matched above.
                                FullscreenImageActivity fullscreenImageActivity = (FullscreenImageActivity) target;
                                int visibility = fullscreenImageActivity.imageView.getVisibility();
                                // The image view's visibility decides the controls' visibility. A
                                // VISIBLE image gets INVISIBLE controls; otherwise the
                                // controls become VISIBLE.
                                if (visibility == View.VISIBLE) {
                                    newVisibility = View.INVISIBLE;
                                }
                                fullscreenImageActivity.controlsView.setVisibility(newVisibility);
                                return;
                            }
                            // Kind 11 opens the notes for one course, passing the whole NoteCourse
                            // object as an extra rather than an id.
                            NoteCourse noteCourse = (NoteCourse) target;
                            int viewType = NoteCourseAdapter.NoteCourseViewHolder.DEFAULT_CODE;
                            Intrinsics.checkNotNullParameter(noteCourse, "$noteCourse");
                            Context context = view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "it.context");
                            Intent intent = new Intent(context, NotesActivity.class);
                            intent.putExtra("extra_note_course", noteCourse);
                            context.startActivity(intent);
                            return;
                        }
                        // Kind 10 does not handle duty-note selection here. It broadcasts a
                        // DutyNoteSelectedEvent on the default EventBus, and registered
                        // subscribers react to it.
                        DutyNote dutyNote = (DutyNote) target;
                        int viewType = DutyNoteAdapter.DutyNoteViewHolder.VIEW_TYPE;
                        Intrinsics.checkNotNullParameter(dutyNote, "$dutyNote");
                        EventBus.getDefault().post(new DutyNoteSelectedEvent(dutyNote));
                        return;
                    }
                    // Kind 9 acts on the date-and-notes view binding.
                    DateAndNotesBinding binding = (DateAndNotesBinding) target;
                    int instanceCount = DutyNoteDialog.instanceCount;
                    Intrinsics.checkNotNullParameter(binding, "$binding");
                    // The click only ever shows the date picker and never hides it.
                    binding.datePicker.setVisibility(View.VISIBLE);
                    return;
                }
                // Kind 8 opens the modules of one competence course, passing only its integer id.
                CompetentCourse competentCourse = (CompetentCourse) target;
                int defaultType = CompetentCourseAdapter.ViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(competentCourse, "$competentCourse");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                int id = competentCourse.getId();
                Intent intent = new Intent(context, CompetentModulesActivity.class);
                intent.putExtra("extra_competent_course_id", id);
                context.startActivity(intent);
                return;
            }
            // Kind 12 starts offline playback from the video screen's own button.
            OfflineVideoActivity offlineVideoActivity = (OfflineVideoActivity) target;
            int defaultValue = OfflineVideoActivity.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(offlineVideoActivity, "this$0");
            // prepareVideo has to run before videoParams is read. If videoParams was never set,
            // the read throws UninitializedPropertyAccessException.
            offlineVideoActivity.prepareVideo();
            VideoParams videoParams = offlineVideoActivity.videoParams;
            if (videoParams == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoParams");
                throw null;
            }
            // Only the first URI is played. The element is cast to String, so a non-String entry
            // throws ClassCastException.
            Object uri = videoParams.uris.get(0);
            Intrinsics.checkNotNullExpressionValue(uri, "videoParams.uris[0]");
            offlineVideoActivity.playVideo((String) uri);
            // GONE: the clicked view is removed from layout once playback starts.
            view.setVisibility(View.GONE);
            return;
        }
        // Kind 6 is a main-menu tile; the tile's id picks the screen to open.
        MainItem mainItem = (MainItem) target;
        int viewType = MainAdapter.MainViewHolder.VIEW_TYPE;
        // Ids without a case, such as 107, 114, 116 and 117, or any id outside 100 to 118, reach
        // default and the click does nothing.
        switch (mainItem.id) {
            case 100: {
                Context context = view.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, CoursesActivity.class));
                return;
            }
            case 101: {
                Context context = view.getContext();
                int defaultValue = CalendarTasksActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, CalendarTasksActivity.class));
                return;
            }
            case 102: {
                Context context = view.getContext();
                context.startActivity(new Intent(context, MailboxActivity.class));
                return;
            }
            case 103:
                // Live classes open through that activity's static launch helper instead of an
                // intent built here.
                LiveClassSessionsActivity.launch(view.getContext());
                return;
            case 104: {
                Context context = view.getContext();
                context.startActivity(new Intent(context, ChatSessionsActivity.class));
                return;
            }
            case 105: {
                Context context = view.getContext();
                int defaultValue = WebCalendarActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, WebCalendarActivity.class));
                return;
            }
            case 106: {
                Context context = view.getContext();
                int defaultValue = MyDownloadsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, MyDownloadsActivity.class));
                return;
            }
            case 108: {
                Context context = view.getContext();
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, HomeworkListActivity.class));
                return;
            }
            case 109: {
                Context context = view.getContext();
                int defaultValue = DocumentsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, DocumentsActivity.class));
                return;
            }
            case 110: {
                Context context = view.getContext();
                int defaultPosition = TelleZoActivity.DEFAULT_POSITION;
                context.startActivity(new Intent(context, TelleZoActivity.class));
                return;
            }
            case 111: {
                Context context = view.getContext();
                int defaultValue = TimetableActivity.DEFAULT_VALUE;
                context.startActivity(new Intent(context, TimetableActivity.class));
                return;
            }
            case 112: {
                Context context = view.getContext();
                int defaultValue = GradesActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, GradesActivity.class));
                return;
            }
            case 113: {
                Context context = view.getContext();
                int defaultValue = AttendanceActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, AttendanceActivity.class));
                return;
            }
            case 115: {
                Context context = view.getContext();
                int defaultValue = ObreRaActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, ObreRaActivity.class));
                return;
            }
            case 118: {
                Context context = view.getContext();
                int defaultValue = AbsenceActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "context");
                context.startActivity(new Intent(context, AbsenceActivity.class));
                return;
            }
            default:
                return;
        }
    }
}
