/*
 * Represents an ID3 PRIV frame holding raw private data bytes. Here the value passed to Id3Frame
 * as the frame id is the owner string, and it is written and read as the first Parcel field.
 */
package id3.frame;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.StringUtils;

import java.util.Arrays;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class PrivFrame extends Id3Frame {

    public final byte[] data;

    public static final Parcelable.Creator<PrivFrame> CREATOR = new Parcelable.Creator<PrivFrame>() {

        @Override
        public PrivFrame createFromParcel(Parcel in) {
            return new PrivFrame(in);
        }

        @Override
        public PrivFrame[] newArray(int size) {
            return new PrivFrame[size];
        }

    };

    public PrivFrame(Parcel in) {
        // The owner must come first in the parcel because it is read inside the super call, before
        // any other field.
        super(in.readString());
        // static read kept for class initialization
        int unused = Util.SDK_INT;
        // Pairs with writeByteArray, which writes the length and then the bytes.
        data = in.createByteArray();
    }

    public PrivFrame(String owner, byte[] privateData) {
        super(owner);
        data = privateData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        else if (obj != null) {
            if (PrivFrame.class == obj.getClass()) {
                PrivFrame other = (PrivFrame) obj;
                // Frames are equal only when the owner ids match and the data bytes match one for
                // one.
                return !id.equals(other.id) || !Arrays.equals(data, other.data) ? false : true;
            }
            else { return false; }
        }
        else { return false; }
    }

    @Override
    public int hashCode() {
        // The id is folded into a value that starts at 527 (17*31), then the content hash of data
        // is added.
        return Arrays.hashCode(data) + StringUtils.hashWith(id, 527, 31);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeByteArray(data);
    }

}
