package media;

/**
 * Controls whose listener DispatchRunnable kind 12 tells of a change; its callers use only the
 * listener.
 */
public final class MediaControls {

    public interface Listener {
        void onChanged(MediaControls controls);
    }

    public Listener listener;
}
