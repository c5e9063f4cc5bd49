/*
 * Loads a single media item onto the video activity's cast player when a cast session becomes
 * available, asking the player to reset to its default position; a lost session is ignored.
 */
package video;

import com.selmetec.dls.features.video.VideoActivity;

import java.util.Collections;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;

public final class SingleItemCastLoader implements SessionAvailabilityListener {
    public final MediaItem item;
    public final VideoActivity activity;

    public SingleItemCastLoader(final VideoActivity activity, final MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onCastSessionAvailable() {
        CastPlayer withControlMsg = activity.castPlayer;
        // A missing cast player skips the load without error.
        if (withControlMsg != null) {
            withControlMsg.setMediaItems(Collections.singletonList(item), true);
        }
    }

    @Override
    public void onCastSessionUnavailable() {
        //Do callback nothing
    }
}
