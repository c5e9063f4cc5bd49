/*
 * Holds the state of a message compose screen, which is the audio recording state, a file name, a
 * send result and a URI cache, and exposes each LiveData as a read-only view over a mutable one.
 * The ViewModel also acts as a lifecycle observer. When its owner is destroyed, it stops an active
 * recording or playback through the audio lab and marks the state Stopped. When the ViewModel
 * itself is cleared, it deletes the recorded file and returns the state to Idle. The nested
 * factory passes in the four dependencies, because the ViewModel has no no-argument constructor.
 */
package com.selmetec.dls.features.mailbox.compose;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executor;

import audio.AudioMessageLab;
import app.notes.CourseParser;
import app.state.Result;
import mediaplayer.AudioRecorderState;
import okhttp3.ResponseBody;

public final class MessageComposeViewModel extends ViewModel implements DefaultLifecycleObserver
{
    public final CourseParser repository;
    public final AudioMessageLab audioLab;
    public final ContentResolver contentResolver;
    public final Executor executor;

    /**
     * sendResult and sendResultMutable point to the same instance; the LiveData typing gives
     * observers a view without setValue.
     */
    public final MutableLiveData<Result<ResponseBody>> sendResultMutable;
    public final LiveData<Result<ResponseBody>> sendResult;
    public final HashMap<String, Uri> uriCache;
    public final MutableLiveData<AudioRecorderState> recordingStateMutable;
    public final LiveData<AudioRecorderState> recordingState ;

    public final MutableLiveData<String> fileNameMutable;
    public final LiveData<String> fileName;

    //   --------------------------------------------Methods and Implementation----------------------------------- *

    public final void discardRecording() {
        MutableLiveData<AudioRecorderState> stateLiveData = this.recordingStateMutable;
        AudioMessageLab audioLab= this.audioLab;
        // Deletes the file whose path is held in audioLab.context. The boolean returned by
        // File.delete is ignored, so a missing file leaves no error and the state still resets.
        new File((String)audioLab.context).delete();
        // LiveData.setValue must run on the main thread, so discardRecording must be called there
        // as well.
        stateLiveData.setValue(AudioRecorderState.Idle.INSTANCE);
    }


    /**
     * These lifecycle callbacks are intentionally empty. Only onDestroy does any work.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AudioRecorderState state = this.recordingStateMutable.getValue();
        // Only the Recording and Playing states need stopping. Idle, Stopped or any other state
        // returns with no change.
        if (state instanceof AudioRecorderState.Recording) {
            this.audioLab.stopRecording();
            this.recordingStateMutable.setValue(AudioRecorderState.Stopped.INSTANCE);
        } else {
            if (!(state instanceof AudioRecorderState.Playing)) {
                return;
            }

            this.audioLab.stopPlayback();
            this.recordingStateMutable.setValue(AudioRecorderState.Stopped.INSTANCE);
        }
    }

    @Override
    public void onCleared() {
        // Runs once, when the ViewModel is finally discarded. The file is deleted whatever the
        // current state is, even after onDestroy has already set Stopped.
        this.discardRecording();
    }

    //-------------------------------------Factory----------------
    public static final class MessageComposeViewModelFactory implements ViewModelProvider.Factory {
        public final CourseParser repository;
        public final AudioMessageLab audioLab;
        public final ContentResolver contentResolver;
        public final Executor executor;

        public MessageComposeViewModelFactory(CourseParser repository, AudioMessageLab audioLab, ContentResolver contentResolver, Executor executor) {
            this.repository = repository;
            this.audioLab = audioLab;
            this.contentResolver = contentResolver;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts MessageComposeViewModel or any of its supertypes, such as
            // ViewModel. Any other class gets an IllegalArgumentException.
            if (modelClass.isAssignableFrom(MessageComposeViewModel.class)) {
                return (T) (new MessageComposeViewModel(this.repository, this.audioLab, this.contentResolver, this.executor));
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

    //-----------------------------Constructor -----------------------
    public MessageComposeViewModel(CourseParser messageComposeRepository, AudioMessageLab audioMessageLab, ContentResolver contentResolver, Executor executor)
    {
        super();
        this.repository = messageComposeRepository;
        this.audioLab = audioMessageLab;
        this.contentResolver = contentResolver;
        this.executor = executor;
        this.sendResultMutable = new MutableLiveData();
        this.sendResult = this.sendResultMutable;
        this.uriCache = new HashMap();
        // Starts as Idle, so getValue in onDestroy has a value before anything is recorded, and
        // observers receive that value as soon as they subscribe.
        this.recordingStateMutable = new MutableLiveData(AudioRecorderState.Idle.INSTANCE);
        this.recordingState = this.recordingStateMutable;
        this.fileNameMutable = new MutableLiveData("");
        this.fileName = this.fileNameMutable;
    }

}
