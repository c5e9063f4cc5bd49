package app.timeline;

/**
 * A timeline's duration and whether it is live.
 */
public class TimelineInfo {
    public final long durationUs;
    public final boolean live;

    public TimelineInfo(long durationUs, boolean live) {
        this.durationUs = durationUs;
        this.live = live;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Stands for the timeline until the media source reports its own.
     */
    public static final class Placeholder extends TimelineInfo {
        public final long positionUs;

        public Placeholder(long durationUs, long positionUs) {
            super(durationUs, false);
            this.positionUs = positionUs;
        }
    }
}
