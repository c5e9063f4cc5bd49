package app.media;

/**
 * A timeline made of one timeline per playlist window.
 */
public final class PlaylistTimeline extends Timeline {
    public final Timeline[] windows;

    public PlaylistTimeline(Timeline[] windows) {
        this.windows = windows;
    }

    @Override
    public boolean isEmpty() {
        return windows.length == 0;
    }
}
