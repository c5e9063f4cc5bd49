/*
 * One click listener class serves many screens: the actionId given at construction picks the
 * branch that onClick runs, and target is the object that branch casts to and acts on, such as a
 * fragment, activity, view holder, binding or data item. Each branch casts target to its own
 * expected type, so pairing an ID with a target of another type throws ClassCastException on
 * click. Most branches navigate, toggle visibility or post work. Action 9 drives the audio-message
 * recorder and player through a state machine held in MessageComposeViewModel's LiveData. Every
 * Throwable a branch throws, checked ones included, is rethrown unchanged.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.binding2.DateAndNotesBinding;
import com.selmetec.iss.databinding.ActivityOfflineVideoBinding;
import app.binding2.LiveVideoBinding;
import app.binding2.LiveVideoControlsBinding;
import audio.AudioMessageLab;
import app.binding2.PlayerControlsHolder;
import app.binding2.VideoControlsBinding;
import com.selmetec.dls.features.certification.RequestCourseCertActivity;
import com.selmetec.dls.features.homework.Attachment;
import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.listing.ListingActivity;
import com.selmetec.dls.features.mailbox.MailboxActivity;
import com.selmetec.dls.features.mailbox.compose.MessageComposeActivity;
import com.selmetec.dls.features.mailbox.compose.MessageComposeViewModel;
import com.selmetec.dls.features.offlinevideo.MyDownloadsActivity;
import com.selmetec.dls.features.user_services.success.SuccessModulesActivity;
import com.selmetec.dls.features.video.LiveVideoActivity;
import com.selmetec.dls.features.video.OfflineVideoActivity;
import com.selmetec.dls.features.video.VideoActivity;
import com.selmetec.dls.ui.FileBrowserActivity;
import com.selmetec.dls.ui.FullscreenImageActivity;
import com.selmetec.iss.R;
import com.google.android.exoplayer2.ui.PlayerView;

import app.diary.LearningDiaryDuty;
import app.diary.DateAndNotesRequestEvent;

import app.courses2.DortaFenDialog;

import faq.FaqAdapter;

import app.homework.FileChooserFragment;
import app.homework.HomeworkCommentsFragment;
import app.homework.HomeworkDetailFragment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

import app.login.LoginFragment;

import velnotor.PlaybackCompletedHandler;

import mediaplayer.AudioRecorderState;
import mediaplayer.CompletionCallbackListener;
import mediaplayer.WavRecorder;

import app.model2.Lesson;
import app.model2.Question;

import app.dortafen.model.DortaFenTask;
import app.dortafen.model.DortaFenViewModel;
import app.dortafen.model.ExtendPaymentData;

import success.SuccessCourse;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 17 have their own cases, and any other value falls
     * into default, which treats target as a Question.
     */
    public final int actionId;
    /**
     * The object the chosen branch acts on; its required type depends on actionId.
     */
    public final Object target;

    public ClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The whole switch sits inside one try so that checked exceptions from file and media
        // calls can still leave onClick, whose signature declares none.
        try {
            // Recorder states: 1 initializing, 2 ready, 3 recording, 4 error
            int startedState = 3;
            switch (this.actionId) {
                case 0:
                    CalendarSelectionFragment calendarSelectionFragment = (CalendarSelectionFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendarSelectionFragment, "this$0");
                    // getFragmentManager returns null when the fragment is not attached, and the
                    // click then does nothing.
                    FragmentManager fragmentManager = calendarSelectionFragment.getFragmentManager();
                    if (fragmentManager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Bundle bundle2 = new Bundle();
                        // The new fragment receives filter 1 under "extra_filter"; the arguments
                        // are set before the transaction commits.
                        bundle2.putInt("extra_filter", 1);
                        Fragment calendarTasksFragment = new CalendarTasksFragment();
                        calendarTasksFragment.setArguments(bundle2);
                        transaction.replace(R.id.fragment_container, calendarTasksFragment);
                        // Adding to the back stack lets Back pop the task list and bring this
                        // selection screen back.
                        transaction.addToBackStack(null);
                        transaction.commit();
                        return;
                    }
                    return;
                case 1:
                    RequestCourseCertActivity requestCourseCertActivity = (RequestCourseCertActivity) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestCourseCertActivity, "this$0");
                    // Going through the dispatcher lets any registered back callbacks run before
                    // the default back behaviour.
                    requestCourseCertActivity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                case 2:
                    FileChooserFragment fileChooserFragment = (FileChooserFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileChooserFragment, "this$0");
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    if (intent.resolveActivity(fileChooserFragment.requireActivity().getPackageManager()) == null) {
                        intent.setType("*/*");
                    }
                    intent.addCategory("android.intent.category.OPENABLE");
                    fileChooserFragment.startActivityForResult(intent, 1);
                    return;
                case 3:
                    HomeworkCommentsFragment homeworkCommentsFragment = (HomeworkCommentsFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeworkCommentsFragment, "this$0");
                    homeworkCommentsFragment.resetAttachment();
                    return;
                case 4:
                    HomeworkDetailFragment homeworkDetailFragment = (HomeworkDetailFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeworkDetailFragment, "this$0");
                    Homework homework = homeworkDetailFragment.homework;
                    // homework must be set before this click, otherwise an
                    // UninitializedPropertyAccessException is thrown.
                    if (homework == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homework");
                        throw null;
                    }
                    Attachment questionAttachment = homework.getQuestionAttachment();
                    // A missing attachment and an attachment without a link both end the click
                    // with no action.
                    String link = questionAttachment == null ? null : questionAttachment.getLink();
                    if (link != null) {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(link));
                        // startActivity would throw ActivityNotFoundException if no app handles
                        // the VIEW intent, so a toast is shown in that case.
                        if (intent2.resolveActivity(homeworkDetailFragment.requireActivity().getPackageManager()) != null) {
                            homeworkDetailFragment.startActivity(intent2);
                            return;
                        } else {
                            Toast.makeText(homeworkDetailFragment.getContext(), R.string.error_message_no_app, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    return;
                case 5:
                    FaqAdapter.FaqViewHolder faqViewHolder = (FaqAdapter.FaqViewHolder) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faqViewHolder, "this$0");
                    // Toggles the answer: one line expands to unlimited lines, and any other
                    // limit, including the expanded Integer.MAX_VALUE, collapses back to one line.
                    if (faqViewHolder.answerView.getMaxLines() == 1) {
                        faqViewHolder.answerView.setMaxLines(Integer.MAX_VALUE);
                        return;
                    } else {
                        faqViewHolder.answerView.setMaxLines(1);
                        return;
                    }
                case 6:
                    ListingActivity listingActivity = (ListingActivity) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listingActivity, "this$0");
                    listingActivity.onBackPressed();
                    return;
                case 7:
                    LoginFragment loginFragment = (LoginFragment) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached.
                    Context fragmentContext = loginFragment.requireContext();
                    Intent intent3 = new Intent(fragmentContext, MyDownloadsActivity.class);
                    fragmentContext.startActivity(intent3);
                    return;
                case 8:
                    MailboxActivity mailboxActivity = (MailboxActivity) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mailboxActivity, "this$0");
                    // ComposeLoadTask is an inner class, so it is created against this activity
                    // instance and then run with no parameters.
                    mailboxActivity.new ComposeLoadTask().execute(new Void[0]);
                    return;
                case 9:
                    MessageComposeActivity messageComposeActivity = (MessageComposeActivity) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageComposeActivity, "this$0");
                    // A non-zero result means RECORD_AUDIO is not granted; permission is requested
                    // with code 200, and the user has to click again once it is granted.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(messageComposeActivity, "android.permission.RECORD_AUDIO") != 0) {
                        androidx.core.app.ActivityCompat.requestPermissions(messageComposeActivity, new String[]{"android.permission.RECORD_AUDIO"}, 200);
                        return;
                    }
                    MessageComposeViewModel messageComposeViewModel = messageComposeActivity.messageComposeViewModel;
                    // The view model must be set before this click, otherwise an
                    // UninitializedPropertyAccessException is thrown.
                    if (messageComposeViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("messageComposeViewModel");
                        throw null;
                    }
                    // Each click advances one step: Idle to Recording, Recording to Recorded,
                    // Recorded to Playing, Playing back to Recorded. Any other state, or a failed
                    // start of recording or playback, returns without publishing.
                    AudioRecorderState state = messageComposeViewModel.recordingStateMutable.getValue();
                    MutableLiveData<AudioRecorderState> stateLiveData;
                    AudioRecorderState nextState;
                    if (state instanceof AudioRecorderState.Idle) {
                        stateLiveData = messageComposeViewModel.recordingStateMutable;
                        AudioMessageLab playbackController = messageComposeViewModel.audioLab;
                        // The recorder is built only the first time; later clicks from Idle reuse
                        // the one stored in the lab.
                        if ((WavRecorder) playbackController.recorder == null) {
                            // Try each supported sample rate until the recorder initializes
                            int rateIndex = 0;
                            WavRecorder newRecorder;
                            boolean moreRates;
                            int initState;
                            do {
                                // A new recorder is built for each rate in turn, keeping the other
                                // three arguments fixed.
                                newRecorder = new WavRecorder(1, WavRecorder.SAMPLE_RATES[rateIndex], 16, 2);
                                rateIndex++;
                                moreRates = rateIndex < WavRecorder.SAMPLE_RATES.length;
                                initState = newRecorder.state;
                            } while (moreRates & (initState != 1));
                            // Stored even when it failed to initialize; the prepare step below
                            // then marks it as an error.
                            playbackController.recorder = newRecorder;
                            // The lab's context field is used as the output file path here, and
                            // the same path is later played back in the Recorded branch.
                            String outputPath = (String) playbackController.context;
                            // The output path is set only on an initialized recorder; an exception
                            // while setting it marks the recorder as error state 4.
                            if (initState == 1) {
                                try {
                                    newRecorder.outputPath = outputPath;
                                } catch (Exception e) {
                                    if (e.getMessage() != null) {
                                        Log.e(WavRecorder.class.getName(), e.getMessage());
                                    } else {
                                        Log.e(WavRecorder.class.getName(),
                                                "Unknown error occured while setting output path");
                                    }
                                    newRecorder.state = 4;
                                }
                            }
                        }
                        WavRecorder recorder = (WavRecorder) playbackController.recorder;
                        if (recorder != null) {
                            try {
                                // Prepare step: only from state 1, with an initialized AudioRecord
                                // and a non-null path, does the recorder write the header,
                                // allocate its buffer and reach state 2; every other path ends in
                                // state 4.
                                if (recorder.state == 1) {
                                    if ((recorder.audioRecord.getState() == 1) & (recorder.outputPath != null)) {
                                        // WAV (RIFF) header; the size fields are written as 0 here
                                        recorder.wavFile = new RandomAccessFile(recorder.outputPath, "rw");
                                        // Truncating first discards any earlier recording at the
                                        // same path before the header is rewritten.
                                        recorder.wavFile.setLength(0L);
                                        recorder.wavFile.writeBytes("RIFF");
                                        recorder.wavFile.writeInt(0);
                                        recorder.wavFile.writeBytes("WAVE");
                                        recorder.wavFile.writeBytes("fmt ");
                                        // Multi-byte fields are byte-reversed because
                                        // RandomAccessFile writes big-endian while WAV fields are
                                        // little-endian; 16 is the fmt chunk size and format 1 is
                                        // PCM.
                                        recorder.wavFile.writeInt(Integer.reverseBytes(16));
                                        recorder.wavFile.writeShort(Short.reverseBytes((short) 1));
                                        recorder.wavFile.writeShort(Short.reverseBytes(recorder.channels));
                                        recorder.wavFile.writeInt(Integer.reverseBytes(recorder.sampleRate));
                                        // Byte rate is sampleRate × channels × bitsPerSample / 8;
                                        // for example, 44100 Hz mono 16-bit gives 88200 bytes per
                                        // second.
                                        recorder.wavFile.writeInt(Integer.reverseBytes(
                                                recorder.sampleRate * recorder.channels * recorder.bitsPerSample / 8));
                                        // Block align is the bytes per frame, channels ×
                                        // bitsPerSample / 8; for example, mono 16-bit gives 2.
                                        recorder.wavFile.writeShort(Short.reverseBytes(
                                                (short) (recorder.channels * recorder.bitsPerSample / 8)));
                                        recorder.wavFile.writeShort(Short.reverseBytes(recorder.bitsPerSample));
                                        recorder.wavFile.writeBytes("data");
                                        recorder.wavFile.writeInt(0);
                                        // The buffer holds framePeriod frames; for example, a
                                        // framePeriod of 1000 with mono 16-bit gives 2000 bytes.
                                        recorder.buffer = new byte[recorder.framePeriod * recorder.bitsPerSample / 8
                                                * recorder.channels];
                                        recorder.state = 2;
                                    } else {
                                        Log.e(WavRecorder.class.getName(),
                                                "prepare() method called on uninitialized recorder");
                                        recorder.state = 4;
                                    }
                                } else {
                                    Log.e(WavRecorder.class.getName(), "prepare() method called on illegal state");
                                    // Called from any state other than 1, the recorder is released
                                    // before it is marked as error 4.
                                    recorder.release();
                                    recorder.state = 4;
                                }
                            } catch (Exception e) {
                                String message = e.getMessage();
                                Log.e(WavRecorder.class.getName(),
                                        message != null ? e.getMessage() : "Unknown error occured in prepare()");
                                recorder.state = 4;
                            }
                            // Recording starts only from prepared state 2: the payload count
                            // restarts at zero and one buffer is read right after startRecording.
                            if (recorder.state == 2) {
                                recorder.payloadSize = 0;
                                recorder.audioRecord.startRecording();
                                recorder.audioRecord.read(recorder.buffer, 0, recorder.buffer.length);
                            } else {
                                Log.e(WavRecorder.class.getName(), "start() called on illegal state");
                                startedState = 4;
                            }
                            // The recorder ends in state 3 after a successful start and in state 4
                            // otherwise.
                            recorder.state = startedState;
                        }
                        // The UI moves to Recording only when a recorder exists and started (3).
                        if (recorder == null || recorder.state != 3) {
                            return;
                        }
                        nextState = AudioRecorderState.Recording.INSTANCE;
                    } else if (state instanceof AudioRecorderState.Recording) {
                        stateLiveData = messageComposeViewModel.recordingStateMutable;
                        // Stopping the recording moves the UI to Recorded, which enables playback
                        // on the next click.
                        messageComposeViewModel.audioLab.stopRecording();
                        nextState = AudioRecorderState.Recorded.INSTANCE;
                    } else if (state instanceof AudioRecorderState.Recorded) {
                        stateLiveData = messageComposeViewModel.recordingStateMutable;
                        AudioMessageLab playbackController4 = messageComposeViewModel.audioLab;
                        PlaybackCompletedHandler playbackCompletedHandler = new PlaybackCompletedHandler(messageComposeViewModel);
                        Objects.requireNonNull(playbackController4);
                        // The player is created on the first playback and reused on later ones.
                        if (((MediaPlayer) playbackController4.player) == null) {
                            playbackController4.player = new MediaPlayer();
                        }
                        MediaPlayer mediaPlayer = (MediaPlayer) playbackController4.player;
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new CompletionCallbackListener(playbackCompletedHandler));
                            try {
                                // If setDataSource throws IOException, the error is logged and the
                                // click returns without changing state.
                                mediaPlayer.setDataSource((String) playbackController4.context);
                            } catch (IOException e) {
                                Log.e("AudioMessageLab", "mediaPlayer.prepare() failed", e);
                                return;
                            }
                            // prepare runs synchronously; a failure here is not caught in this
                            // branch and leaves onClick through the outer rethrow.
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                        nextState = AudioRecorderState.Playing.INSTANCE;
                    } else {
                        // Any other value, including null before a state is set, ends the click
                        // without publishing.
                        if (!(state instanceof AudioRecorderState.Playing)) {
                            return;
                        }
                        stateLiveData = messageComposeViewModel.recordingStateMutable;
                        messageComposeViewModel.audioLab.stopPlayback();
                        nextState = AudioRecorderState.Recorded.INSTANCE;
                    }
                    // This is the only place a new state is published, and it happens after the
                    // recorder or player action for that step has succeeded.
                    stateLiveData.setValue(nextState);
                    return;
                case 10:
                    DateAndNotesBinding dutyNoteBinding = (DateAndNotesBinding) this.target;
                    // Here the target is the view binding that owns the date picker.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dutyNoteBinding, "$binding");
                    // GONE, so the date picker also stops taking layout space.
                    dutyNoteBinding.datePicker.setVisibility(View.GONE);
                    return;
                case 11:
                    LearningDiaryDuty diaryTask = (LearningDiaryDuty) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diaryTask, "$duty");
                    // Posts the duty to the default EventBus, with true as the event's second
                    // argument, for any registered subscriber.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DateAndNotesRequestEvent(diaryTask, true));
                    return;
                case 12:
                    SuccessCourse successCourse = (SuccessCourse) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(successCourse, "$successCourse");
                    // The context comes from the clicked view, so this listener needs no reference
                    // to a screen.
                    Context itemContext = view.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemContext, "it.context");
                    String courseName = successCourse.getCourseName();
                    // The course name and history ID are passed as extras to the modules screen.
                    int courseHistoryId = successCourse.getCourseHistoryId();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(courseName, "successCourseName");
                    Intent intent4 = new Intent(itemContext, SuccessModulesActivity.class);
                    intent4.putExtra("extra_success_course_name", courseName);
                    intent4.putExtra("extra_success_course_history_id", courseHistoryId);
                    itemContext.startActivity(intent4);
                    return;
                case 13:
                    LiveVideoActivity liveVideoActivity = (LiveVideoActivity) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveVideoActivity, "this$0");
                    // The clicked button hides itself and the resize button is shown in its place.
                    // Resize mode 3 is RESIZE_MODE_FILL in ExoPlayer's AspectRatioFrameLayout.
                    view.setVisibility(View.GONE);
                    LiveVideoBinding switchableCallback = liveVideoActivity.binding;
                    if (switchableCallback == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((PlayerView) switchableCallback.playerView).setResizeMode(3);
                    LiveVideoControlsBinding liveControlsBinding = liveVideoActivity.controlsBinding;
                    if (liveControlsBinding != null) {
                        liveControlsBinding.resizeButton.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                        throw null;
                    }
                case 14:
                    OfflineVideoActivity offlineVideoActivity = (OfflineVideoActivity) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offlineVideoActivity, "this$0");
                    // Same swap as in the live video branch, but resize mode 0 is RESIZE_MODE_FIT.
                    view.setVisibility(View.GONE);
                    ActivityOfflineVideoBinding futureCancelCallback = offlineVideoActivity.binding;
                    if (futureCancelCallback == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((PlayerView) futureCancelCallback.offlinePlayerView).setResizeMode(0);
                    PlayerControlsHolder playerControlsHolder = offlineVideoActivity.controlsBinding;
                    if (playerControlsHolder != null) {
                        playerControlsHolder.resizeButton.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                        throw null;
                    }
                case 15:
                    VideoActivity videoActivity = (VideoActivity) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                    Log.d("TTT", "click");
                    VideoControlsBinding videoControlsBinding = videoActivity.controlsBinding;
                    if (videoControlsBinding != null) {
                        int newVisibility;
                        // Visible hides the options list. Invisible or gone both make it
                        // visible.
                        if (videoControlsBinding.optionsList.getVisibility() == View.VISIBLE) {
                            videoControlsBinding = videoActivity.controlsBinding;
                            if (videoControlsBinding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                                throw null;
                            }
                            newVisibility = View.GONE;
                        } else {
                            videoControlsBinding = videoActivity.controlsBinding;
                            if (videoControlsBinding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                                throw null;
                            }
                            newVisibility = View.VISIBLE;
                        }
                        videoControlsBinding.optionsList.setVisibility(newVisibility);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("controlsBinding");
                    throw null;
                case 16:
                    FileBrowserActivity fileBrowserActivity = (FileBrowserActivity) this.target;
                    Objects.requireNonNull(fileBrowserActivity);
                    // Moves up one directory: for example, a currentPath of /sdcard/Music opens
                    // /sdcard, with true as the second argument. At the root "/" or with a null
                    // path, nothing is opened.
                    File file = new File((String) fileBrowserActivity.currentPath);
                    CharSequence currentPath = fileBrowserActivity.currentPath;
                    if (currentPath != null && !currentPath.equals("/")) {
                        fileBrowserActivity.openDirectory(file.getParent(), true);
                        return;
                    }
                    return;
                case 17:
                    DortaFenDialog dortaFenDialog = (DortaFenDialog) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dortaFenDialog, "this$0");
                    DortaFenViewModel dortaFenViewModel = dortaFenDialog.dortaFenViewModel;
                    if (dortaFenViewModel == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dortaFenViewModel");
                        throw null;
                    }
                    // A period must be selected; checkNotNull throws NullPointerException
                    // otherwise. The price is stored in the view model before the task is queued.
                    ExtendPaymentData.Price price = dortaFenDialog.getSelectedPeriod();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(price);
                    dortaFenViewModel.selectedPrice = price;
                    DortaFenViewModel dortaFenViewModel2 = dortaFenDialog.dortaFenViewModel;
                    if (dortaFenViewModel2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dortaFenViewModel");
                        throw null;
                    }
                    Lesson lesson = dortaFenDialog.getCourse();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(lesson);
                    int duration = lesson.duration;
                    ExtendPaymentData.Price price2 = dortaFenDialog.getSelectedPeriod();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(price2);
                    int ordinal = price2.getOrdinal();
                    Lesson lesson2 = dortaFenDialog.getCourse();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(lesson2);
                    String courseTitle = lesson2.title;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(courseTitle, "course!!.naziv");
                    // The task runs on the view model's executor, and the dialog is dismissed
                    // right away without waiting for it.
                    dortaFenViewModel2.executor.execute(new DortaFenTask(dortaFenViewModel2, duration, ordinal, courseTitle));
                    dortaFenDialog.dismiss();
                    return;
                default:
                    // Reached for every actionId without its own case; the question's text is
                    // passed as the image URL, with an empty description.
                    Question question = (Question) this.target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(question, "$testItem");
                    Context viewContext = view.getContext();
                    String imageUrl = question.text;
                    Intent intent5 = new Intent(viewContext, FullscreenImageActivity.class);
                    intent5.putExtra("url", imageUrl);
                    intent5.putExtra("description", "");
                    viewContext.startActivity(intent5);
                    return;
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown unchanged; the throw keyword only lets the call
            // end the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from MediaPlayer.prepare()) unwrapped
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so this cast checks nothing and any Throwable
        // passes through as is; the declared return value is never produced.
        throw (T) thrown;
    }
}
