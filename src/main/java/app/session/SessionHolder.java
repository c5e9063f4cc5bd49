package app.session;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * Told the decoder counters of a session; app.tasks.ComposeTask's kind 5 hands them to the holder
 * of an entry.
 */
public interface SessionHolder {
    void onSessionInfo(DecoderCounters sessionInfo);

    /**
     * Told the format of an input before its evaluation (QueryTask's default kind).
     */
    default void onInputFormat(app.media.InputFormat format) {
    }

    /**
     * Takes the repository the holder works with (CallbackTask's kind 8).
     */
    default void setRepository(LearningDiaryRepository repository) {
    }

    default void onInputFormatEvaluated(app.media.InputFormat format, app.decoder.FormatEvaluation evaluation) {
    }

    /**
     * Hands events to one holder (QueryTask's default kind).
     */
    final class Listener {
        public final SessionHolder holder;

        public Listener(SessionHolder holder) {
            this.holder = holder;
        }
    }

    /**
     * Takes an error of the session (DispatchRunnable's kind 4).
     */
    default void handleError(Exception e) {
    }

    /**
     * Hands an error to one holder (DispatchRunnable's kind 4).
     */
    final class Callback {
        public final SessionHolder holder;

        public Callback(SessionHolder holder) {
            this.holder = holder;
        }
    }

    final class SessionEntry {
        public final SessionHolder holder;

        public SessionEntry(SessionHolder holder) {
            this.holder = holder;
        }
    }
}
