package app.stream.icy;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.MediaInfo;
import app.media.TrackFormat;
import app.stream.metadata.StreamMetadata;

import java.util.Arrays;
import java.util.Objects;

/**
 * Equality and hash use only rawMetadata. Two entries with the same bytes but a different title or
 * url compare equal.
 */
public final class IcyMetadata implements StreamMetadata.Entry {
    public static final Parcelable.Creator<IcyMetadata> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new IcyMetadata(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new IcyMetadata[size];
        }
    };
    public final String title;
    public final String url;
    public final byte[] rawMetadata;

    /**
     * rawMetadata is not checked here, but toString() and hashCode-based lookups expect it to be
     * non-null.
     */
    public IcyMetadata(byte[] rawMetadata, String title, String url) {
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: bytes, title, url. A null byte
     * array makes construction fail with a NullPointerException.
     */
    public IcyMetadata(Parcel in) {
        byte[] createByteArray = in.createByteArray();
        Objects.requireNonNull(createByteArray);
        this.rawMetadata = createByteArray;
        this.title = in.readString();
        this.url = in.readString();
    }

    @Override
    public byte[] getBytes() {
        // This entry supplies no bytes of its own. getFormat() likewise returns null.
        return null;
    }

    @Override
    public void populateMediaInfo(MediaInfo.Builder builder) {
        // A null title leaves any title already in the builder unchanged.
        String str = this.title;
        if (str != null) {
            builder.title = str;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || IcyMetadata.class != obj.getClass()) {
            return false;
        }

        return Arrays.equals(this.rawMetadata, ((IcyMetadata) obj).rawMetadata);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.rawMetadata);
    }

    @Override
    public String toString() {
        return String.format("ICY: title=\"%s\", url=\"%s\", rawMetadata.length=\"%s\"", new Object[]{this.title, this.url, Integer.valueOf(this.rawMetadata.length)});
    }

    @Override
    public TrackFormat getFormat() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor. Reordering these writes would shift every
        // read.
        parcel.writeByteArray(this.rawMetadata);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
    }
}
