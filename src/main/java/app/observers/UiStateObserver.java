/*
 * Turns values emitted to an androidx.lifecycle Observer into view updates for one of ten screens,
 * chosen by an integer given at construction. onChanged switches on that integer, casts the stored
 * owner to the screen type the branch expects and casts the emitted value to the payload type that
 * branch reads: a Result, a list, a wrapper, a recorder state or a Boolean. Each branch then hides
 * progress bars, refills adapters, sets texts and button visibility, or shows toasts and a payment
 * dialog. Nothing is kept between calls apart from the two final fields. The owner's bindings and
 * views must be set before a value arrives, or the null checks throw.
 */
package app.observers;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.binding2.GradesBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ListBinding;
import app.binding2.MessageComposeBinding;
import audio.AudioMessageLab;
import com.selmetec.dls.features.grades.GradesActivity;
import com.selmetec.dls.features.homework.Attachment;
import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity;
import com.selmetec.dls.features.thesis.ThesisActivity;
import com.selmetec.dls.features.user_services.statisticsnew.StatisticsChartActivity;
import com.selmetec.dls.ui.views.CountButton;
import com.selmetec.iss.R;
import competence.CompetentModuleAdapter;
import competence.ModulesFragment;
import app.course2.VideoCoursePlayerFragment;
import app.courses2.CourseFragment;
import com.selmetec.iss.databinding.ActivityThesisBinding;
import app.dortafen.model.CourseExtendEvent;
import app.dortafen.model.DortaFenViewModel;
import app.dortafen.model.ExtendPaymentData;
import app.dortafen.model.ExtendPaymentResponse;
import grades.Grade;
import grades.GradesAdapter;
import grades.GradesInfoCollectionWrapper;
import app.homework.HomeworkDetailFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.calendar2.DayClickListener;
import mediaplayer.AudioRecorderState;
import app.model2.Lesson;
import app.payment.ListingPaymentDialog;
import app.state.Result;
import app.statistics.ProgressStats;
import app.statistics.StatisticsReport;
import success.SuccessCourseAdapter;
import success.SuccessCoursesFragment;
import app.thesis.Thesis;
import app.thesis.ThesisResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * One observer class serves many screens. Which screen it serves is fixed by the kind value, so
 * the owner and the emitted values must have the types that kind's branch casts to. A mismatch
 * fails with ClassCastException on the first emission.
 */
public final class UiStateObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged: 0 through 8 each name one screen. Any other value,
     * including negatives, falls to the default branch, which treats the owner as a
     * CourseFragment.
     */
    public final int kind;
    /**
     * The screen this observer updates. It is held as Object and cast anew on every emission, so
     * it must stay the same type that kind expects for as long as the observer is registered.
     */
    public final Object owner;

    /**
     * Stores the owner and kind without checking them. A wrong pairing only shows up when the
     * first value is delivered, and a null owner fails at the first checkNotNullParameter call
     * with a NullPointerException.
     */
    public UiStateObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Called with each new value. Every branch returns after handling its kind. Result values that
     * a branch does not test for, such as Loading in most branches, leave the screen unchanged
     * apart from steps taken before the type test.
     */
    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Declared here but only filled in the statistics branch, where it carries the bonus
        // total. It starts as null on every call, so a missing total formats as null.
        Integer num = null;
        // Used only by the default branch as the payment-allowed flag. It starts false on each
        // call, so any value other than 1 leaves the flag false.
        boolean z = false;
        switch (i) {
            case 0: {
                // Assignment-file branch. It reacts to the result of deleting the chosen file, and
                // a Loading result only hides the progress bar.
                AssignmentFileFragment assignmentFileFragment = (AssignmentFileFragment) this.owner;
                Result result = (Result) obj;
                Intrinsics.checkNotNullParameter(assignmentFileFragment, "this$0");
                ProgressBar progressBar = assignmentFileFragment.progressBar;
                Intrinsics.checkNotNull(progressBar);
                // The bar is hidden for every result before the branch, including
                // an error.
                progressBar.setVisibility(View.GONE);
                // After a successful delete the screen goes back to its no-file state. The upload
                // flag is cleared, the file-name text shows the select prompt and is enabled again
                // so a new file can be picked, and the upload button layout is hidden.
                if (result instanceof Result.Success) {
                    assignmentFileFragment.setFileUpload(false);
                    Toast.makeText(assignmentFileFragment.getContext(), assignmentFileFragment.getString(R.string.assignment_file_deleted), Toast.LENGTH_SHORT).show();
                    TextView textView = assignmentFileFragment.txtAssignmentFileName;
                    Intrinsics.checkNotNull(textView);
                    textView.setText(assignmentFileFragment.getString(R.string.assignment_file_select));
                    TextView textView1 = assignmentFileFragment.txtAssignmentFileName;
                    Intrinsics.checkNotNull(textView1);
                    textView1.setEnabled(true);
                    View view = assignmentFileFragment.layoutBtnFileUpload;
                    Intrinsics.checkNotNull(view);
                    view.setVisibility(View.GONE);
                } else if (result instanceof Result.Error) {
                    // A failed delete keeps the current file name and upload layout as they were
                    // and only reports the failure.
                    String str = assignmentFileFragment.getString(R.string.assignment_file_delete_failed);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.assignment_file_delete_failed)");
                    Toast.makeText(assignmentFileFragment.getContext(), str, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                // Grades branch. The emitted value is a wrapper that may be null or may hold no
                // collection, and both cases are treated as an error.
                GradesActivity gradesActivity = (GradesActivity) this.owner;
                GradesInfoCollectionWrapper gradesInfoCollectionWrapper = (GradesInfoCollectionWrapper) obj;
                int i3 = GradesActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(gradesActivity, "this$0");
                // With no collection only an error toast is shown. The progress bar is hidden only
                // in the else branch, so it stays visible after an error.
                if ((gradesInfoCollectionWrapper != null ? gradesInfoCollectionWrapper.getGradesInfoCollection() : null) == null) {
                    Toast.makeText(gradesActivity, R.string.error, Toast.LENGTH_SHORT).show();
                } else {
                    // binding is set by the activity. If it is still null,
                    // throwUninitializedPropertyAccessException throws and the following throw is
                    // never reached; the same pattern guards every late-set view below.
                    GradesBinding gradesBinding = gradesActivity.binding;
                    if (gradesBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    gradesBinding.progressBar.setVisibility(View.GONE);
                    // The adapter comes from a lazily created holder, so getValue builds it on
                    // first use. The requireNonNull after it fails fast if that holder yields
                    // null.
                    GradesAdapter gradesAdapter = (GradesAdapter) gradesActivity.adapter.getValue();
                    ArrayList<Grade> grades = gradesInfoCollectionWrapper.getGradesInfoCollection().getGrades();
                    Objects.requireNonNull(gradesAdapter);
                    // Clearing before adding replaces the old list instead of appending to it, so
                    // the same emission delivered twice shows each grade once.
                    // notifyDataSetChanged then redraws every row.
                    gradesAdapter.grades.clear();
                    gradesAdapter.grades.addAll(grades);
                    gradesAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 2: {
                // Homework detail branch. On success it fills every field from the response and
                // then sets which answer controls stay usable. The later steps can hide buttons
                // that earlier steps showed, so their order decides the final state.
                HomeworkDetailFragment homeworkDetailFragment = (HomeworkDetailFragment) this.owner;
                Result result2 = (Result) obj;
                int i4 = HomeworkDetailFragment.ZERO;
                Intrinsics.checkNotNullParameter(homeworkDetailFragment, "this$0");
                ProgressBar progressBar2 = homeworkDetailFragment.progressBar;
                // The progress bar is hidden before the result type is tested, so it disappears
                // for Success, Error and Loading alike.
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar2.setVisibility(View.GONE);
                // Each field read calls getResponse again and checks it for null. A Success whose
                // response is null throws a NullPointerException at the first check, before any
                // view is changed.
                if (result2 instanceof Result.Success) {
                    Result.Success success = (Result.Success) result2;
                    Object response = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response);
                    // The loaded homework is kept on the fragment so its other code can use the
                    // current item after this observer returns.
                    homeworkDetailFragment.homework = (Homework) response;
                    LinearLayout linearLayout = homeworkDetailFragment.commentsButton;
                    if (linearLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentsButton");
                        throw null;
                    }
                    // The comments button gets a fresh listener that holds this result and the
                    // fragment. The 1 passed with them selects which behaviour that listener runs.
                    linearLayout.setOnClickListener(new DayClickListener(result2, homeworkDetailFragment, 1));
                    Object response1 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response1);
                    // A completed homework hides the file and send buttons and locks the answer
                    // field. TYPE_NULL stops the soft keyboard, and disabling the field blocks
                    // edits.
                    if (((Homework) response1).isCompleted()) {
                        ImageButton imageButton = homeworkDetailFragment.chooseFileButton;
                        if (imageButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chooseFileButton");
                            throw null;
                        }
                        imageButton.setVisibility(View.GONE);
                        ImageButton imageButton2 = homeworkDetailFragment.sendButton;
                        if (imageButton2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sendButton");
                            throw null;
                        }
                        imageButton2.setVisibility(View.GONE);
                        EditText editText = homeworkDetailFragment.homeworkAnswer;
                        if (editText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("answer");
                            throw null;
                        }
                        editText.setInputType(InputType.TYPE_NULL);
                        EditText editText1 = homeworkDetailFragment.homeworkAnswer;
                        if (editText1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("answer");
                            throw null;
                        }
                        editText1.setEnabled(false);
                    } else {
                        // For an open homework the file picker is shown only when no attachment
                        // has been chosen yet. The send button is shown either way.
                        if (homeworkDetailFragment.attachmentPart == null) {
                            ImageButton imageButton3 = homeworkDetailFragment.chooseFileButton;
                            if (imageButton3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("chooseFileButton");
                                throw null;
                            }
                            imageButton3.setVisibility(View.VISIBLE);
                        }
                        ImageButton imageButton4 = homeworkDetailFragment.sendButton;
                        if (imageButton4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sendButton");
                            throw null;
                        }
                        imageButton4.setVisibility(View.VISIBLE);
                    }
                    TextView textView2 = homeworkDetailFragment.subjectName;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("subject");
                        throw null;
                    }
                    Object response2 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response2);
                    textView2.setText(((Homework) response2).getSubjectName());
                    TextView lecturerView = homeworkDetailFragment.lecturerName;
                    if (lecturerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lecturer");
                        throw null;
                    }
                    Object response3 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response3);
                    lecturerView.setText(((Homework) response3).getProfessorsFullName());
                    TextView titleView = homeworkDetailFragment.homeworkName;
                    if (titleView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("title");
                        throw null;
                    }
                    Object response4 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response4);
                    titleView.setText(((Homework) response4).getHomeworkName());
                    TextView questionView = homeworkDetailFragment.homeworkQuestion;
                    if (questionView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("question");
                        throw null;
                    }
                    Object response5 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response5);
                    questionView.setText(((Homework) response5).getQuestion());
                    Object response6 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response6);
                    // areEqual against Boolean.TRUE treats a null flag the same as false, so the
                    // question attachment view stays in whatever state it had before.
                    if (Intrinsics.areEqual(((Homework) response6).hasQuestionAttachment(), Boolean.TRUE)) {
                        TextView questionAttachmentView = homeworkDetailFragment.questionAttachment;
                        if (questionAttachmentView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("questionAttachment");
                            throw null;
                        }
                        questionAttachmentView.setVisibility(View.VISIBLE);
                        TextView questionAttachmentView1 = homeworkDetailFragment.questionAttachment;
                        if (questionAttachmentView1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("questionAttachment");
                            throw null;
                        }
                        Object response7 = ((HWResponse) success.data).getResponse();
                        Intrinsics.checkNotNull(response7);
                        Attachment questionAttachment = ((Homework) response7).getQuestionAttachment();
                        // The flag can be true while the attachment itself is null. In that case
                        // the view is still made visible, but its text is set to null.
                        questionAttachmentView1.setText(questionAttachment != null ? questionAttachment.getName() : null);
                    }
                    Object response7 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response7);
                    // An existing answer attachment shows its name and hides the file picker, even
                    // if the step above made it visible. The remove button is offered only while
                    // the homework is not completed.
                    if (Intrinsics.areEqual(((Homework) response7).hasAnswerAttachment(), Boolean.TRUE)) {
                        Object response8 = ((HWResponse) success.data).getResponse();
                        Intrinsics.checkNotNull(response8);
                        Attachment answerAttachment = ((Homework) response8).getAnswerAttachment();
                        if (answerAttachment != null) {
                            TextView textView3 = homeworkDetailFragment.answerAttachment;
                            if (textView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("answerAttachment");
                                throw null;
                            }
                            textView3.setText(answerAttachment.getName());
                            ImageButton chooseFileButton = homeworkDetailFragment.chooseFileButton;
                            if (chooseFileButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("chooseFileButton");
                                throw null;
                            }
                            chooseFileButton.setVisibility(View.GONE);
                            Object response9 = ((HWResponse) success.data).getResponse();
                            Intrinsics.checkNotNull(response9);
                            if (((Homework) response9).isCompleted()) {
                                ImageButton removeButton = homeworkDetailFragment.removeAttachmentButton;
                                if (removeButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("removeAttachmentButton");
                                    throw null;
                                }
                                removeButton.setVisibility(View.GONE);
                            } else {
                                ImageButton removeButton = homeworkDetailFragment.removeAttachmentButton;
                                if (removeButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("removeAttachmentButton");
                                    throw null;
                                }
                                removeButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    Object response8 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response8);
                    // Mark and mark comment are written only when non-null. A null value leaves
                    // whatever text the view already had, not an empty string.
                    if (((Homework) response8).getMark() != null) {
                        TextView markView = homeworkDetailFragment.homeworkMark;
                        if (markView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mark");
                            throw null;
                        }
                        Object response9 = ((HWResponse) success.data).getResponse();
                        Intrinsics.checkNotNull(response9);
                        markView.setText(((Homework) response9).getMark());
                    }
                    Object response9 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response9);
                    if (((Homework) response9).getMarkComment() != null) {
                        TextView markCommentView = homeworkDetailFragment.homeworkMarkComment;
                        if (markCommentView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("markComment");
                            throw null;
                        }
                        Object response10 = ((HWResponse) success.data).getResponse();
                        Intrinsics.checkNotNull(response10);
                        markCommentView.setText(((Homework) response10).getMarkComment());
                    }
                    Object response10 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response10);
                    // Expiry is checked after the completion and attachment steps, so it overrides
                    // them. An expired homework hides choose, send and remove and locks the answer
                    // field whatever those steps had set.
                    if (((Homework) response10).hasExpired()) {
                        TextView expiredView = homeworkDetailFragment.homeworkExpired;
                        if (expiredView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("expiredMessage");
                            throw null;
                        }
                        expiredView.setText(R.string.homework_expired);
                        ImageButton chooseFileButton = homeworkDetailFragment.chooseFileButton;
                        if (chooseFileButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chooseFileButton");
                            throw null;
                        }
                        chooseFileButton.setVisibility(View.GONE);
                        ImageButton sendButton = homeworkDetailFragment.sendButton;
                        if (sendButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sendButton");
                            throw null;
                        }
                        sendButton.setVisibility(View.GONE);
                        ImageButton removeButton = homeworkDetailFragment.removeAttachmentButton;
                        if (removeButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("removeAttachmentButton");
                            throw null;
                        }
                        removeButton.setVisibility(View.GONE);
                        EditText editText2 = homeworkDetailFragment.homeworkAnswer;
                        if (editText2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("answer");
                            throw null;
                        }
                        editText2.setInputType(InputType.TYPE_NULL);
                        EditText editText3 = homeworkDetailFragment.homeworkAnswer;
                        if (editText3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("answer");
                            throw null;
                        }
                        editText3.setEnabled(false);
                    }
                    Object response11 = ((HWResponse) success.data).getResponse();
                    Intrinsics.checkNotNull(response11);
                    // A null count leaves the button's count unchanged. A non-null Number is cut
                    // to int by intValue, so 3.7 would show as 3.
                    Number commentsCount = ((Homework) response11).getCommentsCount();
                    if (commentsCount != null) {
                        int intValue = commentsCount.intValue();
                        CountButton countButton = homeworkDetailFragment.commentsButton;
                        if (countButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("commentsButton");
                            throw null;
                        }
                        countButton.setCount(intValue);
                    }
                    LinearLayout linearLayout2 = homeworkDetailFragment.commentsButton;
                    if (linearLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("commentsButton");
                        throw null;
                    }
                    // The comments button is made visible at the end of every successful load,
                    // including for completed or expired homework.
                    linearLayout2.setVisibility(View.VISIBLE);
                } else {
                    Toast toast;
                    // An Error shows its message localized with the fragment's context.
                    if (result2 instanceof Result.Error) {
                        toast = Toast.makeText(homeworkDetailFragment.getContext(), ((Result.Error) result2).getLocalizedMessage(homeworkDetailFragment.requireContext()), Toast.LENGTH_SHORT);
                    } else {
                        // A Loading result shows the internet-connection message. Any other Result
                        // type returns without a toast.
                        if (!(result2 instanceof Result.Loading)) {
                            return;
                        }
                        toast = Toast.makeText(homeworkDetailFragment.getContext(), R.string.error_message_internet_connection, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
                return;
            }
            case 3: {
                // Voice message branch. It matches the record button icon, the visualizer and the
                // file-name label to the recorder state, and one visibility value is applied to
                // the label once after the branches.
                MessageComposeActivity messageComposeActivity = (MessageComposeActivity) this.owner;
                AudioRecorderState audioRecorderState = (AudioRecorderState) obj;
                int i5 = MessageComposeActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(messageComposeActivity, "this$0");
                // 0 is View.VISIBLE. Only the Playing and Paused branches leave it at 0; Idle and
                // Recording set 4, which is View.INVISIBLE, so the label keeps its space in the
                // layout while hidden.
                int visibility = 0;
                MessageComposeBinding messageComposeBinding;
                // Idle: mic icon, visualizer stopped, label hidden.
                if (audioRecorderState instanceof AudioRecorderState.Idle) {
                    MessageComposeBinding messageComposeBinding2 = messageComposeActivity.binding;
                    if (messageComposeBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    messageComposeBinding2.recordButton.setImageResource(R.drawable.ic_baseline_mic_24);
                    MessageComposeBinding messageComposeBinding3 = messageComposeActivity.binding;
                    if (messageComposeBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    messageComposeBinding3.audioVisualizer.stop();
                    messageComposeBinding = messageComposeActivity.binding;
                    if (messageComposeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    visibility = 4;
                } else if (!(audioRecorderState instanceof AudioRecorderState.Recording)) {
                    // Playing: play icon and a running visualizer. The label shows the recorded
                    // file's name.
                    if (audioRecorderState instanceof AudioRecorderState.Playing) {
                        MessageComposeBinding messageComposeBinding2 = messageComposeActivity.binding;
                        if (messageComposeBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        messageComposeBinding2.recordButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                        MessageComposeBinding messageComposeBinding3 = messageComposeActivity.binding;
                        if (messageComposeBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        messageComposeBinding3.audioVisualizer.start();
                        MessageComposeBinding messageComposeBinding4 = messageComposeActivity.binding;
                        if (messageComposeBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView4 = messageComposeBinding4.audioMessageText;
                        AudioMessageLab playbackController = messageComposeActivity.audioMessageLab;
                        if (playbackController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioMessageLab");
                            throw null;
                        }
                        // The path is read from the recorder helper's context field. If no file
                        // exists there, the label is set to null, which shows nothing, instead of
                        // a stale name.
                        String path = (String) playbackController.context;
                        File file = new File(path);
                        if (!file.exists()) {
                            file = null;
                        }
                        textView4.setText(file != null ? file.getName() : null);
                        messageComposeBinding = messageComposeActivity.binding;
                        if (messageComposeBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Paused shows the stop icon with the visualizer running and the label
                        // visible. A state that matches none of the four types returns before the
                        // label visibility is applied.
                        if (!(audioRecorderState instanceof AudioRecorderState.Paused)) {
                            return;
                        }
                        MessageComposeBinding messageComposeBinding2 = messageComposeActivity.binding;
                        if (messageComposeBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        messageComposeBinding2.recordButton.setImageResource(R.drawable.ic_stop_black_24dp);
                        MessageComposeBinding messageComposeBinding3 = messageComposeActivity.binding;
                        if (messageComposeBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        messageComposeBinding3.audioVisualizer.start();
                        messageComposeBinding = messageComposeActivity.binding;
                        if (messageComposeBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    // Recording shows the stop icon but stops the visualizer and hides the label.
                    MessageComposeBinding messageComposeBinding2 = messageComposeActivity.binding;
                    if (messageComposeBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    messageComposeBinding2.recordButton.setImageResource(R.drawable.ic_stop_black_24dp);
                    MessageComposeBinding messageComposeBinding3 = messageComposeActivity.binding;
                    if (messageComposeBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    messageComposeBinding3.audioVisualizer.stop();
                    messageComposeBinding = messageComposeActivity.binding;
                    if (messageComposeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    visibility = 4;
                }
                // messageComposeBinding was checked for null in whichever branch reached this
                // point, so this single call sets the label for Idle, Playing, Paused and
                // Recording.
                messageComposeBinding.audioMessageText.setVisibility(visibility);
                return;
            }
            case 4: {
                // Thesis branch. It shows the defended thesis title, or a fixed fallback text when
                // there is none.
                ThesisActivity thesisActivity = (ThesisActivity) this.owner;
                ThesisResponse thesisResponse = (ThesisResponse) obj;
                int i6 = ThesisActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(thesisActivity, "this$0");
                ActivityThesisBinding providerFactory = thesisActivity.binding;
                if (providerFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView5 = providerFactory.thesisTitleTextView;
                Thesis thesis;
                String str;
                // The fallback is used when the response wrapper is null, when it holds no thesis,
                // or when the thesis has no defended title. An empty title string is shown as it
                // is.
                if (thesisResponse == null || (thesis = thesisResponse.getResponse()) == null || (str = thesis.getDefendedExamTitle()) == null) {
                    str = "Nemate odbranjen završni rad.";
                }
                textView5.setText(str);
                return;
            }
            case 5: {
                // Competence modules branch. The progress bar is hidden for every result, but only
                // Success changes the list, so an Error leaves the previous modules on screen.
                ModulesFragment modulesFragment = (ModulesFragment) this.owner;
                Result result3 = (Result) obj;
                int i7 = ModulesFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(modulesFragment, "this$0");
                ListBinding modulesBinding = modulesFragment.binding;
                Intrinsics.checkNotNull(modulesBinding);
                modulesBinding.progressBar.setVisibility(View.GONE);
                // Success data is cast to ArrayList without a check of its element type. The
                // adapter's list is cleared and refilled, then fully redrawn.
                if (result3 instanceof Result.Success) {
                    CompetentModuleAdapter competentModuleAdapter = modulesFragment.adapter;
                    ArrayList arrayList = (ArrayList) ((Result.Success) result3).data;
                    Objects.requireNonNull(competentModuleAdapter);
                    Intrinsics.checkNotNullParameter(arrayList, "competentModules");
                    competentModuleAdapter.competentModules.clear();
                    competentModuleAdapter.competentModules.addAll(arrayList);
                    competentModuleAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 6: {
                // Statistics branch. Four text views each get a finished/total pair from the
                // overall statistics. Non-Success results change nothing.
                StatisticsChartActivity statisticsChartActivity = (StatisticsChartActivity) this.owner;
                Result result4 = (Result) obj;
                int i8 = StatisticsChartActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(statisticsChartActivity, "this$0");
                if (result4 instanceof Result.Success) {
                    Result.Success success = (Result.Success) result4;
                    TextView textView = statisticsChartActivity.mandatoryText;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("obavezni");
                        throw null;
                    }
                    // Each slot is filled through a null-safe chain. A missing overall block or a
                    // missing mandatory group puts null into that slot instead of throwing.
                    Object[] objArr = new Object[2];
                    ProgressStats statistics = ((StatisticsReport) success.data).getOverallStatistics();
                    ProgressStats.ProgressItem total;
                    objArr[0] = (statistics == null || (total = statistics.getMandatory()) == null) ? null : total.getFinished();
                    ProgressStats statistics2 = ((StatisticsReport) success.data).getOverallStatistics();
                    ProgressStats.ProgressItem total2;
                    objArr[1] = (statistics2 == null || (total2 = statistics2.getMandatory()) == null) ? null : total2.getTotal();
                    // %s turns null into the text null. Finished 3 and total 10 give 3/10; with no
                    // overall statistics the view shows null/null.
                    String str = String.format("%s/%s", Arrays.copyOf(objArr, 2));
                    Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
                    textView.setText(str);
                    TextView textView1 = statisticsChartActivity.electiveText;
                    if (textView1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("izborni");
                        throw null;
                    }
                    Object[] objArr1 = new Object[2];
                    ProgressStats statistics3 = ((StatisticsReport) success.data).getOverallStatistics();
                    ProgressStats.ProgressItem total3;
                    objArr1[0] = (statistics3 == null || (total3 = statistics3.getElective()) == null) ? null : total3.getFinished();
                    ProgressStats statistics4 = ((StatisticsReport) success.data).getOverallStatistics();
                    ProgressStats.ProgressItem total4;
                    objArr1[1] = (statistics4 == null || (total4 = statistics4.getElective()) == null) ? null : total4.getTotal();
                    String str2 = String.format("%s/%s", Arrays.copyOf(objArr1, 2));
                    Intrinsics.checkNotNullExpressionValue(str2, "format(format, *args)");
                    textView1.setText(str2);
                    TextView textView2 = statisticsChartActivity.englishText;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("engleski");
                        throw null;
                    }
                    Object[] objArr2 = new Object[2];
                    ProgressStats statistics5 = ((StatisticsReport) success.data).getOverallStatistics();
                    ProgressStats.ProgressItem total5;
                    objArr2[0] = (statistics5 == null || (total5 = statistics5.getEnglish()) == null) ? null : total5.getFinished();
                    ProgressStats statistics6 = ((StatisticsReport) success.data).getOverallStatistics();
                    ProgressStats.ProgressItem total6;
                    objArr2[1] = (statistics6 == null || (total6 = statistics6.getEnglish()) == null) ? null : total6.getTotal();
                    String key = String.format("%s/%s", Arrays.copyOf(objArr2, 2));
                    Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
                    textView2.setText(key);
                    TextView textView3 = statisticsChartActivity.bonusText;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bonus");
                        throw null;
                    }
                    Object[] objArr3 = new Object[2];
                    ProgressStats statistics7 = ((StatisticsReport) success.data).getOverallStatistics();
                    ProgressStats.ProgressItem total7;
                    objArr3[0] = (statistics7 == null || (total7 = statistics7.getBonus()) == null) ? null : total7.getFinished();
                    ProgressStats statistics8 = ((StatisticsReport) success.data).getOverallStatistics();
                    // The bonus total goes through the num declared at the top, which stays null
                    // unless both the statistics and the bonus group exist. The result matches the
                    // null-safe chains used for the other three views.
                    if (statistics8 != null) {
                        ProgressStats.ProgressItem total8 = statistics8.getBonus();
                        if (total8 != null) {
                            num = total8.getTotal();
                        }
                    }
                    objArr3[1] = num;
                    String key2 = String.format("%s/%s", Arrays.copyOf(objArr3, 2));
                    Intrinsics.checkNotNullExpressionValue(key2, "format(format, *args)");
                    textView3.setText(key2);
                }
                return;
            }
            case 7: {
                // Success courses branch. The emitted list replaces the adapter's rows, and a null
                // list only hides the progress bar and keeps the old rows.
                SuccessCoursesFragment successCoursesFragment = (SuccessCoursesFragment) this.owner;
                ArrayList arrayList2 = (ArrayList) obj;
                int i9 = SuccessCoursesFragment.ZERO;
                Intrinsics.checkNotNullParameter(successCoursesFragment, "this$0");
                ListBinding listBinding = successCoursesFragment.binding;
                Intrinsics.checkNotNull(listBinding);
                listBinding.progressBar.setVisibility(View.GONE);
                // The adapter is taken from a lazily built holder on first use. The list is
                // cleared before adding, so repeated emissions do not duplicate courses.
                if (arrayList2 != null) {
                    SuccessCourseAdapter successCourseAdapter = (SuccessCourseAdapter) successCoursesFragment.adapter.getValue();
                    Objects.requireNonNull(successCourseAdapter);
                    successCourseAdapter.successCourses.clear();
                    successCourseAdapter.successCourses.addAll(arrayList2);
                    successCourseAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 8: {
                // Video player branch. The emitted Boolean picks between the exit-fullscreen and
                // enter-fullscreen icons; true means the exit icon.
                VideoCoursePlayerFragment videoCoursePlayerFragment = (VideoCoursePlayerFragment) this.owner;
                Boolean bool = (Boolean) obj;
                // booleanValue on a null Boolean throws a NullPointerException, so this branch
                // needs a non-null value.
                videoCoursePlayerFragment.fullscreenButton.setImageResource(bool.booleanValue() ? R.drawable.ic_fullscreen_exit_24dp : R.drawable.ic_fullscreen_24dp);
                return;
            }
            default: {
                // Course extension branch, reached for every kind not matched above. On success it
                // removes the extended course from the list, marks it, posts an event and opens
                // the payment dialog. An Error only shows its message.
                CourseFragment courseFragment = (CourseFragment) this.owner;
                Result result5 = (Result) obj;
                Intrinsics.checkNotNullParameter(courseFragment, "this$0");
                Toast toast;
                if (result5 instanceof Result.Success) {
                    String message = courseFragment.getString(R.string.course_extend_success);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.course_extend_success)");
                    List<Lesson> courses = courseFragment.courses;
                    Intrinsics.checkNotNull(courses);
                    Lesson selectedCourse = courseFragment.selectedCourse;
                    Intrinsics.checkNotNull(selectedCourse);
                    // The position is found before removal so the same index can be passed to
                    // notifyItemRemoved. If selectedCourse is not in the list, indexOf gives -1
                    // and remove(-1) throws IndexOutOfBoundsException.
                    int indexOf = courses.indexOf(selectedCourse);
                    List<Lesson> courses2 = courseFragment.courses;
                    Intrinsics.checkNotNull(courses2);
                    courses2.remove(indexOf);
                    RecyclerView.Adapter adapter = courseFragment.adapter;
                    Intrinsics.checkNotNull(adapter);
                    // Notifying only the removed position lets the list animate one row away
                    // instead of redrawing all of them. It must follow the list removal so the
                    // adapter's count already matches.
                    adapter.notifyItemRemoved(indexOf);
                    Lesson lesson = courseFragment.selectedCourse;
                    Intrinsics.checkNotNull(lesson);
                    // The lesson object is still held by selectedCourse after leaving the list, so
                    // it is marked finished and hidden before being sent in the event. Listeners
                    // therefore see the updated state.
                    lesson.markFinished();
                    Lesson lesson2 = courseFragment.selectedCourse;
                    Intrinsics.checkNotNull(lesson2);
                    lesson2.hidden = true;
                    org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                    Lesson lesson3 = courseFragment.selectedCourse;
                    Intrinsics.checkNotNull(lesson3);
                    eventBus.post(new CourseExtendEvent(lesson3));
                    String payNowMessage = courseFragment.getString(R.string.courses_extend_pay_now_message);
                    Intrinsics.checkNotNullExpressionValue(payNowMessage, "getString(R.string.courses_extend_pay_now_message)");
                    // Only a paymentAllowed of exactly 1 sets the flag. For example 0 or 2 both
                    // leave it false.
                    if (((ExtendPaymentResponse) ((Result.Success) result5).data).getPaymentAllowed() == 1) {
                        z = true;
                    }
                    DortaFenViewModel dortaFenViewModel = courseFragment.viewModel;
                    Intrinsics.checkNotNull(dortaFenViewModel);
                    ExtendPaymentData.Price price = dortaFenViewModel.selectedPrice;
                    if (price == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("price");
                        throw null;
                    }
                    // The price comes as a string and must be a plain integer. "1200" gives 1200,
                    // while a value such as "12.50" or an empty string throws
                    // NumberFormatException before the dialog is built.
                    int parseInt = Integer.parseInt(price.getPrice());
                    DortaFenViewModel dortaFenViewModel2 = courseFragment.viewModel;
                    Intrinsics.checkNotNull(dortaFenViewModel2);
                    ExtendPaymentData.Price price2 = dortaFenViewModel2.selectedPrice;
                    if (price2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("price");
                        throw null;
                    }
                    int days = price2.getDays();
                    // The dialog reads its message, flag, item name, price and day count from
                    // these argument keys. The keys and the fixed name string must match what
                    // ListingPaymentDialog expects.
                    Bundle bundle = new Bundle();
                    bundle.putString("message_extra", payNowMessage);
                    bundle.putBoolean("payment_allowed_extra", z);
                    bundle.putString("name_extra", "produzavanje kursa");
                    bundle.putInt("price_extra", parseInt);
                    bundle.putInt("price_days", days);
                    ListingPaymentDialog listingPaymentDialog = new ListingPaymentDialog();
                    listingPaymentDialog.setArguments(bundle);
                    // The dialog is shown on the parent fragment manager under a fixed tag. The
                    // success toast is then shown with it, using the long duration.
                    listingPaymentDialog.show(courseFragment.getParentFragmentManager(), "ListingPaymentDialog");
                    toast = Toast.makeText(courseFragment.getContext(), message, Toast.LENGTH_LONG);
                } else {
                    // Results that are neither Success nor Error, such as Loading, return without
                    // any toast.
                    if (!(result5 instanceof Result.Error)) {
                        return;
                    }
                    toast = Toast.makeText(courseFragment.getContext(), ((Result.Error) result5).getLocalizedMessage(courseFragment.requireContext()), Toast.LENGTH_LONG);
                }
                toast.show();
                return;
            }
        }
    }
}
