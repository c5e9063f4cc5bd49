/*
 * Loads a fixed list of media items onto the offline activity's cast player when a cast session
 * becomes available, starting at the first item from position 0 ms; a lost session is ignored.
 */
package video;

import com.selmetec.dls.features.video.OfflineVideoActivity;

import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineCastLoader implements SessionAvailabilityListener {
    public final List<MediaItem> items;
    public final OfflineVideoActivity activity;

    public OfflineCastLoader(final OfflineVideoActivity activity, final List<MediaItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onCastSessionAvailable() {
        CastPlayer offlineCastPlayer = activity.castPlayer;
        if (offlineCastPlayer != null) {
            offlineCastPlayer.setMediaItems(items, 0, 0L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("castPlayer");
            throw null;
        }
    }

    @Override
    public void onCastSessionUnavailable() {
        // Do callback nothing
    }
}
