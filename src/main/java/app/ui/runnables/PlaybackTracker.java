package app.ui.runnables;

/**
 * Holds the playback state that DispatchRunnable kind 0 resets; its callers use only the
 * current index (-1: nothing playing).
 */
public final class PlaybackTracker {

    public static final class PlaybackState {
        public int currentIndex = -1;
    }

    private PlaybackTracker() {
    }
}
