package app.archive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of LiveClassServis.getDataForLiveClassView: a session's stream name and its video URIs.
 */
public final class StreamResponse {
    @SerializedName("stream_name")
    private String streamUrl;
    @SerializedName("videoUrls")
    private List<String> streams;
    @SerializedName("alternativeVideoUrls")
    private List<String> fallbackStreams;
    @SerializedName("videoUrl")
    private String stream;

    public String getStreamUrl() {
        return streamUrl;
    }

    public List<String> getStreams() {
        return streams;
    }

    public List<String> getFallbackStreams() {
        return fallbackStreams;
    }

    public String getStream() {
        return stream;
    }
}
