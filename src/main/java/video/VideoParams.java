/*
 * Carries what a video screen needs to start playback: the media URIs, a video name, a stream name
 * and a session id, passed between components as a Parcelable. Equality covers all four fields.
 * The parcel layout written by writeToParcel is read back in the same order by VideoParamsCreator.
 */
package video;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.binding.StringUtils;

import app.util.KeyBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class VideoParams implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<VideoParams> CREATOR = new VideoParamsCreator();

    public final ArrayList<String> uris;
    public final String videoName;
    public final String streamName;
    public final int sessionId;

    public VideoParams(final ArrayList<String> uris, final String videoName, final String streamName, final int sessionId) {
        Intrinsics.checkNotNullParameter(uris, "uris");
        Intrinsics.checkNotNullParameter(videoName, "videoName");
        Intrinsics.checkNotNullParameter(streamName, "streamName");

        this.uris = uris;
        this.videoName = videoName;
        this.streamName = streamName;
        this.sessionId = sessionId;
    }

    public VideoParams(ArrayList list, String videoName, String streamName, int sessionId, int mask) {
        // Bit 4 of mask replaces streamName with "" and bit 8 replaces sessionId with 0; other
        // bits change nothing. For example, mask 12 gives an empty stream name and id 0 while
        // keeping the passed list and video name.
        this(list, videoName, ((mask & 4) != 0 ? "" : streamName), ((mask & 8) != 0 ? 0 : sessionId));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoParams)) {
            return false;
        }
        VideoParams videoParams = (VideoParams) other;
        if (!Intrinsics.areEqual(this.uris, videoParams.uris)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoName, videoParams.videoName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streamName, videoParams.streamName)) {
            return false;
        }
        return this.sessionId == videoParams.sessionId;
    }

    @Override
    public int hashCode() {
        // Combines the URI list hash, then the video name, then the stream name, and adds the
        // session id last.
        int hash = StringUtils.mixHash(this.videoName, this.uris.hashCode() * 31, 31);
        return StringUtils.mixHash(this.streamName, hash, 31) + this.sessionId;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoParams(uris=");
        sb.append((Object) this.uris);
        sb.append(", videoName=");
        sb.append(this.videoName);
        sb.append(", streamName=");
        sb.append(this.streamName);
        sb.append(", sessionId=");
        return KeyBuilder.appendAndBuild(sb, this.sessionId, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order is list, video name, stream name, then session id. createFromParcel
        // reads in exactly this order, so the two methods must change together.
        parcel.writeStringList(uris);
        parcel.writeString(videoName);
        parcel.writeString(streamName);
        parcel.writeInt(sessionId);
    }

    public static final class VideoParamsCreator implements Creator {
        @Override
        public Object createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these reads follow the write order. A
            // null string read back fails the constructor's null checks.
            return new VideoParams(parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new VideoParams[size];
        }
    }
}
