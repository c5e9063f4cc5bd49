package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The state a player engine keeps while playback updates arrive (CallbackTask's kind 2).
 */
public class PlayerEngine {
    public int pendingOperationCount;
    public boolean hasPendingStateChange;
    public int pendingPlaybackState;
    public int pendingMode;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public int currentWindowIndex;
    public long currentWindowPositionUs;
    public final List<MediaSourceHolder> mediaSourceHolders = new ArrayList<>();

    /**
     * The position within the period; the engine keeps positions as given.
     */
    public long resolvePositionUs(Timeline timeline, PeriodId periodId, long positionUs) {
        return positionUs;
    }

    /**
     * Takes the new playback info and the pending state that came with it.
     */
    public void updatePlaybackInfo(PlaybackInfo info, int operationCount, int mode, boolean seekProcessed,
                                   boolean positionChanged, int playbackState, long contentPositionUs, int mediaIndex) {
        this.playbackInfo = info;
        this.pendingPlaybackState = playbackState;
        if (positionChanged) {
            info.contentPositionUs = contentPositionUs;
        }
    }

    public static final class PlaybackInfo {
        public Timeline timeline = new Timeline();
        public PeriodId periodId = new PeriodId(false);
        public long positionUs;
        public long contentPositionUs;
    }

    public static final class PeriodId {
        public final boolean ad;

        public PeriodId(boolean ad) {
            this.ad = ad;
        }

        public boolean isAd() {
            return ad;
        }
    }

    public static final class MediaSourceHolder {
        public Timeline timeline;
    }
}
