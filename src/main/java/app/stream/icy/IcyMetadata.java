/*
 * Metadata entry for ICY stream data: the raw bytes plus an optional title and URL, which
 * ExoPlayer can carry and copy into MediaMetadata. It is Parcelable through CREATOR and the Parcel
 * constructor, which read the fields in the order writeToParcel writes them: bytes, title, url.
 * Equality and hashing use only the raw bytes, so two entries with the same bytes but different
 * titles are equal.
 */
package app.stream.icy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Arrays;
import java.util.Objects;

public final class IcyMetadata implements Metadata.Entry {
    /**
     * A raw Parcelable.Creator, so createFromParcel is declared to return Object. Android's
     * unparceling looks this static field up by the name CREATOR.
     */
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
     * The array is stored as given, not copied, so later writes to it change this entry and its
     * hash.
     */
    public IcyMetadata(byte[] rawMetadata, String title, String url) {
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }

    public IcyMetadata(Parcel in) {
        // A null array read from the parcel fails here with NullPointerException. title and url
        // may be null.
        byte[] createByteArray = in.createByteArray();
        Objects.requireNonNull(createByteArray);
        this.rawMetadata = createByteArray;
        this.title = in.readString();
        this.url = in.readString();
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        // This entry supplies no bytes of its own. getWrappedMetadataFormat() likewise returns null.
        return null;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        String str = this.title;
        // A null title leaves the builder unchanged. The url is never copied into the builder.
        if (str != null) {
            builder.setTitle(str);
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

        // Uses getClass instead of instanceof. Because the class is final, both give the same
        // result.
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
        // Prints only the byte count. For example, a 16-byte entry shows rawMetadata.length="16".
        return String.format("ICY: title=\"%s\", url=\"%s\", rawMetadata.length=\"%s\"", new Object[]{this.title, this.url, Integer.valueOf(this.rawMetadata.length)});
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor: bytes, then title, then url.
        parcel.writeByteArray(this.rawMetadata);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
    }
}
