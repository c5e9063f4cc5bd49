package app.source;

import app.timeline.TimelineInfo;

/**
 * A player's state while its timeline arrives (CallbackTask's kind 6).
 */
public class PlayerState {
    public Object mediaSource;
    public TimelineInfo timeline;
    public long durationUs;
    public long pendingSeekPosition = -1L;
    public boolean durationUnset;
    public int playbackState;
    public Listener listener;
    public boolean prepared;

    /**
     * A state that is not yet prepared becomes ready once its timeline is known.
     */
    public void updatePlaybackState() {
        playbackState = 3;
    }

    public interface Listener {
    }
}
