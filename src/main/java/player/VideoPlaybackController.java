package player;

import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;

/**
 * Ties the video that the player shows to the cast player: while it is attached, a cast session
 * that becomes available receives that video. release() detaches it before the next video plays.
 */
public final class VideoPlaybackController {
    public final CastPlayer castPlayer;

    public VideoPlaybackController(CastPlayer castPlayer, SessionAvailabilityListener castLoader) {
        this.castPlayer = castPlayer;
        castPlayer.setSessionAvailabilityListener(castLoader);
        if (castPlayer.isCastSessionAvailable()) {
            castLoader.onCastSessionAvailable();
        }
    }

    public void release() {
        castPlayer.setSessionAvailabilityListener(null);
    }
}
