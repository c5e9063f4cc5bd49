package app.archive;

import java.util.List;

/**
 * What the archive screen needs to open a session in the player.
 */
public final class StreamInfo {
    public final List<String> streams;
    public final String streamUrl;
    public final String name;
    public final int sessionId;
    public final boolean autoPlay;

    public StreamInfo(List<String> streams, String streamUrl, String name, int sessionId, boolean autoPlay) {
        this.streams = streams;
        this.streamUrl = streamUrl;
        this.name = name;
        this.sessionId = sessionId;
        this.autoPlay = autoPlay;
    }
}
