package app.playback;

/**
 * A playback whose state can be refreshed; app.tasks.TaskRunnable's kind 15 calls refresh.
 */
public interface PlaybackController {
    void refresh();
}
