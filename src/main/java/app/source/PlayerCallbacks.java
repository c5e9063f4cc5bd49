package app.source;

/**
 * A PlayerState listener told about a new timeline.
 */
public interface PlayerCallbacks extends PlayerState.Listener {
    void onTimelineChanged(long durationUs, boolean live, boolean durationUnset);
}
