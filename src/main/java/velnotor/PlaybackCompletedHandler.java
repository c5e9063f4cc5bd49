/*
 * A Kotlin callback bound to one compose view model. Each call stops audio playback, then sets the
 * recording state live data to Idle. It ignores its argument and returns Unit.
 */
package velnotor;

import androidx.lifecycle.MutableLiveData;

import com.selmetec.dls.features.mailbox.compose.MessageComposeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mediaplayer.AudioRecorderState;

public final class PlaybackCompletedHandler extends Lambda implements Function1 {
    public final MessageComposeViewModel viewModel;

    public PlaybackCompletedHandler(MessageComposeViewModel messageComposeViewModel) {
        super(1);
        this.viewModel = messageComposeViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        MessageComposeViewModel messageComposeViewModel = this.viewModel;
        MutableLiveData<AudioRecorderState> recordingState = messageComposeViewModel.recordingStateMutable;
        messageComposeViewModel.audioLab.stopPlayback();
        // LiveData.setValue must run on the main thread, so this handler has to be invoked there.
        recordingState.setValue(AudioRecorderState.Idle.INSTANCE);
        return Unit.INSTANCE;
    }
}
