/*
 * Three constructors fill the three Object fields with different things, and each method reads the
 * fields as one of those setups. The Context constructor stores a cache-dir path for a .wav file
 * in context; stopRecording and stopPlayback tear down whatever recorder or player was assigned
 * later. The account constructor serves onRequest, which sends a token request, and onStatusError,
 * which reports failures. The view constructor only stores views.
 */
package app.binding2;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;

import androidx.viewbinding.ViewBindings;
import audio.Outcome;
import mediaplayer.WavRecorder;
import auth.AccountClient;
import auth.Backend;
import auth.FailureCallback;
import auth.RequestCallback;
import auth.TokenHolder;
import auth.TokenRequest;
import auth.TokenRequestCallback;

public final class PlaybackController implements RequestCallback {
    public Object recorder;
    public final Object context;

    public Object player;

    public PlaybackController(Context context) {
        // The file is named by whole seconds: at 12345678 ms this yields <cacheDir>/12345.wav, so
        // two controllers made within the same second share one path.
        this.context = context.getCacheDir().getAbsolutePath() + "/" + (System.currentTimeMillis() / 1000) + ".wav";
    }

    public PlaybackController(ViewGroup viewGroup, ProgressBar progressBar, RecyclerView view) {
        this.player = viewGroup;
        this.recorder = progressBar;
        this.context = view;
    }

    @Override
    public void onRequest(Object obj) {
        TokenHolder tokenHolder = (TokenHolder) obj;
        // Pairs the received token with the string kept in player. The backend's reply goes to a
        // TokenRequestCallback built with this controller and 2.
        TokenRequest request = new TokenRequest(tokenHolder.token, (String) this.player);
        ((Backend) ((AccountClient) this.context).backend).sendTokenRequest(request, new TokenRequestCallback(this, 2));
    }

    public Outcome stopRecording() {
        WavRecorder wavRecorder = (WavRecorder) this.recorder;
        if (wavRecorder != null) {
            wavRecorder.stop();
            try {
                // Unless the recorder is in state 4, its record object is released and rebuilt
                // from the stored source, rate, channel, format and buffer settings. The position
                // listener and period are then attached again, ending in state 1.
                if (wavRecorder.state != 4) {
                    wavRecorder.release();
                    wavRecorder.outputPath = null;
                    if ((wavRecorder.audioRecord = new AudioRecord(wavRecorder.audioSource, wavRecorder.sampleRate, wavRecorder.channelConfig, wavRecorder.audioFormat, wavRecorder.bufferSize)).getState() != 1) {
                        throw new Exception("AudioRecord initialization failed");
                    }
                    wavRecorder.audioRecord.setRecordPositionUpdateListener(wavRecorder.positionListener);
                    wavRecorder.audioRecord.setPositionNotificationPeriod(wavRecorder.notificationPeriod);
                    wavRecorder.state = 1;
                }
            } catch (Exception e) {
                Log.e(WavRecorder.class.getName(), e.getMessage());
                wavRecorder.state = 4;
            }
            wavRecorder.release();
        }
        // The field is cleared even when it was already null, and Success is returned in every
        // case, so callers cannot tell a real stop from a no-op.
        this.recorder = null;
        return Outcome.Success.INSTANCE;
    }

    public PlaybackController(AccountClient client, String value, FailureCallback failureCallback) {
        this.context = client;
        this.player = value;
        this.recorder = failureCallback;
    }

    public Outcome stopPlayback() {
        MediaPlayer mediaPlayer = (MediaPlayer) this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Like stopRecording, this clears the field and returns Success whether or not a player
        // existed.
        this.player = null;
        return Outcome.Success.INSTANCE;
    }

    @Override
    public void onStatusError(String message) {
        // The message is turned into a Status and passed to the failure callback held in recorder,
        // which only the account constructor sets.
        Status status = ViewBindings.toStatus(message);
        ((FailureCallback) this.recorder).onFailure(status);
    }
}
