/*
 * Handles clicks for several screens through one View.OnClickListener: kind chooses the action,
 * and the two untyped fields carry that action's inputs. Kind 0 opens the assignment, task or test
 * screen for a calendar entry. Kind 1 saves a new note, kind 2 saves an edited note, kind 3 opens
 * course statistics, and any other kind requests a video session stream. Each branch casts first
 * and second to the types it expects, so the creator must pass a matching pair, or the cast throws
 * ClassCastException. The listener keeps no mutable state, and each click reads only the fields
 * set at construction.
 */
package app.courses;

import kotlin.jvm.internal.Intrinsics;

import app.binding2.DialogAddNoteBinding;
import app.binding2.ViewBundle;
import app.calendar.Course;
import app.model2.Assignment;
import app.model2.Task;
import app.model2.Test;
import app.notes.AddNoteDialog;
import app.notes.InsertNoteTask;
import app.notes.Note;
import app.notes.NoteUpdatedEvent;
import app.notes.UpdateNoteDialogFragment;
import app.notes.UpdateNoteTask;
import app.repository.CourseStatisticsAdapter;
import app.state.Result;
import app.statistics.StatisticsCourseItem;
import app.archive.VideoSession;
import app.tellezo.SessionsAdapter;
import app.tellezo.SessionsViewModel;
import app.tellezo.StreamLoader;
import app.tellezo.VideoSessionListener;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.dls.features.assigment_execution.AssignmentExecutionActivity;
import com.selmetec.dls.features.tasks.TaskExecutionActivity;
import com.selmetec.dls.features.test.TestDetailsActivity;
import com.selmetec.dls.features.user_services.statisticsnew.StatisticsCourseNewActivity;

import java.util.Objects;

public final class CalendarClickListener implements View.OnClickListener {
    /**
     * Input cast as Course, DialogAddNoteBinding, ViewBundle,
     * CourseStatisticsAdapter.CourseViewHolder or SessionsAdapter.SessionListener for kind 0, 1,
     * 2, 3 or any other kind, in that order.
     */
    public final Object first;

    /**
     * Input cast as the calendar task view holder, AddNoteDialog, UpdateNoteDialogFragment,
     * StatisticsCourseItem or VideoSession for kind 0, 1, 2, 3 or any other kind, in that order.
     */
    public final Object second;

    // Selects which of the click actions in onClick this listener performs.
    public final int kind;

    /**
     * Stores the inputs without checking them, so a kind that does not match its pair fails only
     * when onClick runs.
     */
    public CalendarClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Each case returns after its action, so one action runs per click. Inputs are null-checked
     * through Intrinsics or requireNonNull before they are used.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Course calendarTask = (Course) this.first;
                RecyclerView.ViewHolder holder = (CalendarTaskAdapter.CalendarTaskViewHolder) this.second;
                Intrinsics.checkNotNullParameter(calendarTask, "$calendarTask");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Type 1 opens assignment execution, 2 opens task execution and 3 opens test
                // details; any other type does nothing on click. For example, type 3 with testId
                // 42 starts TestDetailsActivity with the extra "test" set to new Test(42, 1).
                int type = calendarTask.type;
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            Context context = holder.itemView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                            int testId = calendarTask.testId;
                            Test test = new Test(testId, 1);
                            Intent intent = new Intent(context, TestDetailsActivity.class);
                            intent.putExtra("test", test);
                            context.startActivity(intent);
                        }
                    } else {
                        Context context = holder.itemView.getContext();
                        int taskId = calendarTask.taskId;
                        // This type starts through TaskExecutionActivity.start instead of building
                        // an Intent here the way the other two types do.
                        TaskExecutionActivity.start(context, new Task(taskId));
                    }
                } else {
                    Context context = holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    int assignmentId = calendarTask.assignmentId;
                    Assignment assignment = new Assignment(assignmentId);
                    Intent intent = new Intent(context, AssignmentExecutionActivity.class);
                    intent.putExtra("assignment", assignment);
                    context.startActivity(intent);
                }
                return;
            }
            case 1: {
                DialogAddNoteBinding binding = (DialogAddNoteBinding) this.first;
                AddNoteDialog addNoteDialog = (AddNoteDialog) this.second;
                String tag = AddNoteDialog.TAG;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(addNoteDialog, "this$0");
                // Blank means empty or whitespace only, such as "   ". The text is read again
                // below to build the string that is saved.
                Editable text = ((EditText) binding.noteEditText).getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.noteEditText.text");
                // When this check returns true, nothing is saved, no event is posted and the dialog
                // stays open.
                if (!kotlin.text.StringsKt.isBlank(text)) {
                    String noteText = ((EditText) binding.noteEditText).getText().toString();
                    Context context = addNoteDialog.requireContext();
                    // The dialog's unitId is handed to InsertNoteTask together with the note text.
                    int unitHistoryId = addNoteDialog.unitId;
                    // The insert is started, then the event carrying the same text is posted, and
                    // only then is the dialog dismissed.
                    new InsertNoteTask(context, unitHistoryId, noteText).execute(new Void[0]);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AddNoteDialog.NoteText(noteText));
                    addNoteDialog.dismiss();
                }
                return;
            }
            case 2: {
                ViewBundle binding = (ViewBundle) this.first;
                UpdateNoteDialogFragment updateNoteDialogFragment = (UpdateNoteDialogFragment) this.second;
                UpdateNoteDialogFragment unused = UpdateNoteDialogFragment.newInstance;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(updateNoteDialogFragment, "this$0");
                Editable text = ((EditText) binding.primaryView).getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.noteEditText.text");
                // Unlike adding a note, editing changes the dialog's Note object in place before
                // UpdateNoteTask runs. That same object is saved, and its id goes into the event.
                if (!kotlin.text.StringsKt.isBlank(text)) {
                    updateNoteDialogFragment.getNote().setContent(((EditText) binding.primaryView).getText().toString());
                    Context context = updateNoteDialogFragment.requireContext();
                    Note note = updateNoteDialogFragment.getNote();
                    Intrinsics.checkNotNullExpressionValue(note, "note");
                    new UpdateNoteTask(context, note).execute(new Void[0]);
                    updateNoteDialogFragment.dismiss();
                    // Posted after dismiss, carrying the id of the note just updated.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new NoteUpdatedEvent(updateNoteDialogFragment.getNote().getId()));
                }
                return;
            }
            case 3: {
                RecyclerView.ViewHolder courseViewHolder = (CourseStatisticsAdapter.CourseViewHolder) this.first;
                StatisticsCourseItem statisticsCourseItem = (StatisticsCourseItem) this.second;
                int courseType = CourseStatisticsAdapter.CourseViewHolder.courseType;
                Objects.requireNonNull(courseViewHolder);
                Context context = courseViewHolder.itemView.getContext();
                // The course history id is the only data passed on, as a string extra of the
                // intent.
                String courseHistoryId = statisticsCourseItem.getCourseHistoryId();
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, StatisticsCourseNewActivity.class);
                intent.putExtra("istorijaKursID", courseHistoryId);
                context.startActivity(intent);
                return;
            }
            default: {
                SessionsAdapter.SessionListener sessionListener = (SessionsAdapter.SessionListener) this.first;
                VideoSession videoSession = (VideoSession) this.second;
                int sessionType = SessionsAdapter.SessionViewHolder.VIEW_TYPE;
                // The listener is cast to VideoSessionListener to reach its outer screen's view
                // model; any other SessionListener implementation throws ClassCastException here.
                VideoSessionListener videoSessionListener = (VideoSessionListener) sessionListener;
                Objects.requireNonNull(videoSessionListener);
                System.out.println("VIDEO SES1" + videoSession);
                SessionsViewModel sessionsViewModel = videoSessionListener.outer.viewModel;
                Objects.requireNonNull(sessionsViewModel);
                Intrinsics.checkNotNullParameter(videoSession, "videoSession");
                // Stream data is set to Loading before the loader is handed to the executor.
                sessionsViewModel.streamData.setValue(Result.Loading.INSTANCE);
                // The StreamLoader gets the view model, the session and false, and runs on
                // whatever thread the view model's executor provides.
                sessionsViewModel.executor.execute(new StreamLoader(sessionsViewModel, videoSession, false));
                return;
            }
        }
    }
}
