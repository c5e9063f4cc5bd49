package app.media;

/**
 * Playback updates that a player engine applies once no operation is pending.
 */
public final class PlaybackUpdates {

    private PlaybackUpdates() {
    }

    public static final class Update {
        public int operationCount;
        public boolean hasPendingStateChange;
        public int pendingState;
        public boolean hasPendingModeChange;
        public int pendingMode;
        public PlayerEngine.PlaybackInfo playbackInfo;
    }
}
