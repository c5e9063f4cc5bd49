/*
 * Serves several screens with one click listener. The constructor stores a target, an argument and
 * a kind. onClick casts target and argument to the types that kind expects and runs that action.
 * The actions open a price confirmation, open a comment's file link, forward a download click,
 * play a downloaded video, add duty events to the calendar, save a diary note into an adapter, or
 * show lesson details. If a kind is paired with objects of other types, the click fails with a
 * ClassCastException.
 */
package app.course;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetec.dls.features.certification.RequestCourseCertActivity;
import com.selmetec.dls.features.homework.HomeworkComment;
import com.selmetec.dls.features.offlinevideo.DownloadingView;
import com.selmetec.dls.features.video.OfflineVideoActivity;
import com.selmetec.iss.R;

import app.binding2.DateAndNotesBinding;
import app.calendar3.CalendarViewModel;
import app.calendar3.TimetableFragment;
import app.calendar.InsertEventsTask;
import app.courses2.CourseAdapter;
import app.diary.DutyNote;
import app.diary.DutyNoteAdapter;
import app.diary.DutyNoteDialog;
import app.diary.QueryExecutor;
import app.download.DownloadItem;
import app.download.MyDownloadAdapter;
import app.homework.HomeworkCommentAdapter;
import app.model2.Lesson;
import video.VideoParams;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {

    // Selects which of the bundled click actions runs
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 5 each have their own case. Any other value falls to the default, which
        // treats target as a CourseAdapter and argument as a Lesson.
        switch (kind) {
            case 0: {
                CourseCertification certification = (CourseCertification) target;
                RequestCourseCertActivity activity = (RequestCourseCertActivity) argument;
                int requestKey = RequestCourseCertActivity.INITIAL_VALUE;
                int price = certification.getPrice();
                Bundle args = new Bundle();
                // The price reaches CourseCertConfirmDialog under the key it reads in
                // onCreateDialog, so the two keys must stay the same.
                args.putInt("price_extra", price);
                CourseCertConfirmDialog dialog = new CourseCertConfirmDialog();
                dialog.setArguments(args);
                dialog.show(activity.getSupportFragmentManager(), "CourseCertConfirmDialog");
                break;
            }
            case 1: {
                HomeworkCommentAdapter adapter = (HomeworkCommentAdapter) target;
                HomeworkComment comment = (HomeworkComment) argument;
                int idx = HomeworkCommentAdapter.INITIAL_INDEX;
                try {
                    // A VIEW intent lets the system pick an app for the link. If no app can handle
                    // it, startActivity throws ActivityNotFoundException, and a short toast is
                    // shown instead.
                    Uri uri = Uri.parse(comment.getFile().getLink());
                    adapter.getContext().startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(adapter.getContext(), R.string.error_message_no_app, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                DownloadingView.DownloadListener listener = (DownloadingView.DownloadListener) target;
                DownloadingView view2 = (DownloadingView) argument;
                int n = DownloadingView.INITIAL_VALUE;
                DownloadItem downloadItem = view2.myDownload;
                // Fails at once with a Kotlin null-check error if the view has no download bound,
                // instead of passing null on to the listener.
                Intrinsics.checkNotNull(downloadItem);
                listener.onDownloadClick(downloadItem);
                break;
            }
            case 3: {
                View v = (View) target;
                DownloadItem download = (DownloadItem) argument;
                int tag = MyDownloadAdapter.MyDownloadViewHolder.ITEM_VIEW_TYPE;
                Context context = v.getContext();
                // The offline player gets a one-element source list with the downloaded file's
                // URI, plus the download's name. The other three arguments are fixed.
                ArrayList<String> sources = CollectionsKt.arrayListOf(download.uri.toString());
                VideoParams params = new VideoParams(sources, download.name, null, 0, 12);
                Intent intent = new Intent(context, OfflineVideoActivity.class);
                intent.putExtra("com.selmetec.iss_extra_video_params", params);
                context.startActivity(intent);
                break;
            }
            case 4: {
                TimetableFragment fragment = (TimetableFragment) target;
                List dutyEvents = (List) argument;
                CalendarViewModel helper = fragment.calendarViewModel;
                Objects.requireNonNull(helper);
                // A null event list does nothing. A negative id from getPrimaryCalendarId counts
                // as failure: the user gets a toast and no insert runs.
                if (dutyEvents != null) {
                    ContentResolver contentResolver = helper.getApplication().getContentResolver();
                    int calId = helper.getPrimaryCalendarId(helper.getApplication());
                    if (calId < 0) {
                        Toast.makeText(helper.getApplication(), "Unable to initialize calendar.", Toast.LENGTH_SHORT).show();
                    } else {
                        new InsertEventsTask(helper, dutyEvents, calId, contentResolver).execute(new Void[0]);
                    }
                }
                break;
            }
            case 5: {
                DateAndNotesBinding binding = (DateAndNotesBinding) target;
                DutyNoteDialog dialog = (DutyNoteDialog) argument;
                int instCount = DutyNoteDialog.instanceCount;
                String text = binding.noteEditText.getText().toString();
                // Blank or whitespace-only text is ignored, so nothing is saved and the field
                // keeps its text.
                if (!StringsKt.isBlank(text)) {
                    DutyNote note = new DutyNote(dialog.noteId, text);
                    // The note is written through QueryExecutor before the list changes. The id
                    // passed is the duty's targetId when the dialog is changeable, and its
                    // sourceId otherwise.
                    new QueryExecutor(dialog.requireContext())
                        .execute(dialog.getCourseId(), dialog.getDuty(),
                                 dialog.isChangeable() ? dialog.getDuty().targetId : dialog.getDuty().sourceId,
                                 note);
                    DutyNoteAdapter adapter = dialog.getAdapter();
                    Objects.requireNonNull(adapter);
                    // Searches the list for a note with the same id. A match is replaced in place
                    // and refreshed with notifyItemChanged. Otherwise the note is appended and
                    // notifyItemInserted gets the new last index. For example, with three notes
                    // and no match, the note goes to index 3.
                    int idx = -1;
                    int i = 0;
                    for (DutyNote existing : adapter.dutyNotes) {
                        if (existing.getId() == note.getId()) {
                            idx = i;
                            break;
                        }
                        i++;
                    }
                    if (idx < 0) {
                        adapter.dutyNotes.add(note);
                        adapter.notifyItemInserted(adapter.dutyNotes.size() - 1);
                    } else {
                        adapter.dutyNotes.set(idx, note);
                        adapter.notifyItemChanged(idx);
                    }
                    binding.noteEditText.setText("", TextView.BufferType.EDITABLE);
                    // Pre-decrementing the static counter, which all dialogs share, gives the next
                    // note a new downward id; for example -1 becomes -2. The next save then adds a
                    // note instead of overwriting this one.
                    dialog.noteId = --DutyNoteDialog.instanceCount;
                }
                break;
            }
            default: {
                CourseAdapter adapter = (CourseAdapter) target;
                Lesson course = (Lesson) argument;
                adapter.listener.showDetails(course);
                break;
            }
        }
    }
}
