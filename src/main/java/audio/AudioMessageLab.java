package audio;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.util.Log;

import mediaplayer.WavRecorder;

/**
 * The voice note of a message being composed: records it to a WAV file in the cache folder and
 * plays it back. context holds that file's path, recorder and player the running recorder and
 * player (null while none runs).
 */
public final class AudioMessageLab {
    public WavRecorder recorder;
    public MediaPlayer player;
    public final String context;

    public AudioMessageLab(Context context) {
        // The file is named by the current second, e.g. 1234567890123 ms gives "1234567890.wav".
        this.context = context.getCacheDir().getAbsolutePath() + "/" + (System.currentTimeMillis() / 1000) + ".wav";
    }

    /**
     * Stops the recorder, makes it ready for the next recording and releases it. Always succeeds;
     * a recorder that can't be rebuilt only gets state 4.
     */
    public Outcome stopRecording() {
        WavRecorder wavRecorder = this.recorder;
        if (wavRecorder != null) {
            wavRecorder.stop();
            try {
                if (wavRecorder.state != 4) {
                    wavRecorder.release();
                    wavRecorder.outputPath = null;
                    // AudioRecord state 1 is STATE_INITIALIZED.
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
        this.recorder = null;
        return Outcome.Success.INSTANCE;
    }

    /**
     * Stops and releases the player; calling it again does nothing.
     */
    public Outcome stopPlayback() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.player = null;
        return Outcome.Success.INSTANCE;
    }
}
