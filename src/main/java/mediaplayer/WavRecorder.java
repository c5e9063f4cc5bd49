package mediaplayer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records uncompressed PCM from the microphone into a WAV file. The caller (ClickDispatcher, kind 9)
 * writes the header and starts it; every frame period the position listener appends one buffer;
 * stop() fills in the header's sizes.
 * States: 1 initialized, 2 ready, 3 recording, 4 error, 5 stopped.
 */
public final class WavRecorder {
    public static final int[] SAMPLE_RATES = {44100, 22050, 11025, 8000};
    /** Milliseconds between two buffers. */
    public static final int TIMER_INTERVAL = 120;

    public int state;
    public AudioRecord audioRecord;
    public String outputPath;
    public RandomAccessFile wavFile;
    public final int audioSource;
    public final int sampleRate;
    public final int channelConfig;
    public final int audioFormat;
    public final short channels;
    public final short bitsPerSample;
    public final int framePeriod;
    public final int notificationPeriod;
    public int bufferSize;
    public byte[] buffer;
    public int payloadSize;

    public final AudioRecord.OnRecordPositionUpdateListener positionListener = new AudioRecord.OnRecordPositionUpdateListener() {
        @Override
        public void onPeriodicNotification(AudioRecord recorder) {
            if (state != 3) {
                return;
            }
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read > 0) {
                try {
                    wavFile.write(buffer, 0, read);
                    payloadSize += read;
                } catch (IOException e) {
                    Log.e(WavRecorder.class.getName(), "Error occured in updateListener, recording is aborted");
                }
            }
        }

        @Override
        public void onMarkerReached(AudioRecord recorder) {
        }
    };

    public WavRecorder(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bitsPerSample = (short) (audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 16 : 8);
        this.channels = (short) (channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2);
        this.framePeriod = sampleRate * TIMER_INTERVAL / 1000;
        this.notificationPeriod = framePeriod;
        try {
            bufferSize = framePeriod * 2 * bitsPerSample * channels / 8;
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            if (bufferSize < minBufferSize) {
                bufferSize = minBufferSize;
            }
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new Exception("AudioRecord initialization failed");
            }
            audioRecord.setRecordPositionUpdateListener(positionListener);
            audioRecord.setPositionNotificationPeriod(notificationPeriod);
            state = 1;
        } catch (Exception e) {
            Log.e(WavRecorder.class.getName(), e.getMessage() != null ? e.getMessage() : "Unknown error occured while initializing recording");
            state = 4;
        }
    }

    /** Ends a recording and writes the RIFF and data sizes into the header; other states turn to error. */
    public void stop() {
        if (state == 3) {
            audioRecord.stop();
            try {
                wavFile.seek(4);
                wavFile.writeInt(Integer.reverseBytes(36 + payloadSize));
                wavFile.seek(40);
                wavFile.writeInt(Integer.reverseBytes(payloadSize));
                wavFile.close();
            } catch (IOException e) {
                Log.e(WavRecorder.class.getName(), "I/O exception occured while closing output file");
                state = 4;
                return;
            }
            state = 5;
        } else {
            Log.e(WavRecorder.class.getName(), "stop() called on illegal state");
            state = 4;
        }
    }

    /** Frees the microphone; a recording still running is stopped, a prepared file is closed. */
    public void release() {
        if (state == 3) {
            stop();
        } else if (state == 2 && wavFile != null) {
            try {
                wavFile.close();
            } catch (IOException e) {
                Log.e(WavRecorder.class.getName(), "I/O exception occured while closing output file");
            }
        }
        if (audioRecord != null) {
            audioRecord.release();
        }
    }
}
