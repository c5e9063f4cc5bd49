/*
 * Loads a fixed list of media items onto the live activity's cast player once a cast session
 * becomes available, starting at the first item from position 0 ms; losing the session does
 * nothing.
 */
package video;

import com.selmetec.dls.features.video.LiveVideoActivity;

import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;

public final class LiveCastLoader implements SessionAvailabilityListener {
    public final List<MediaItem> items;
    public final LiveVideoActivity activity;

    public LiveCastLoader(final LiveVideoActivity activity, final List<MediaItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onCastSessionAvailable() {
        CastPlayer cast = activity.castPlayer;
        // If the activity has no cast player yet, the session event is silently ignored.
        if (cast != null) {
            cast.setMediaItems(items, 0, 0L);
        }
    }

    @Override
    public void onCastSessionUnavailable() {
        // Do callback nothing
    }
}
