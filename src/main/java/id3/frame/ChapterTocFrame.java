/*
 * Represents an ID3 CTOC frame: a table-of-contents element id, root and ordered flags, the ids of
 * child elements, and nested sub-frames, made Parcelable. The Parcel constructor mirrors
 * writeToParcel field by field, so both must change together. equals compares every field,
 * including both arrays element by element, while hashCode uses only the flags and elementId.
 */
package id3.frame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class ChapterTocFrame extends Id3Frame {

    public final boolean isRoot;
    public final boolean isOrdered;

    public final Id3Frame[] subFrames;

    public final String elementId;
    public final String[] childElementIds;

    public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new Parcelable.Creator<ChapterTocFrame>() {

        @Override
        public ChapterTocFrame createFromParcel(Parcel in) {
            return new ChapterTocFrame(in);
        }

        @Override
        public ChapterTocFrame[] newArray(int size) {
            return new ChapterTocFrame[size];
        }

    };

    public ChapterTocFrame(Parcel in) {
        super("CTOC");
        elementId = in.readString();
        // static read kept for class initialization
        int unused = Util.SDK_INT;
        // Flags travel as bytes; writeToParcel writes 1 or 0, and any nonzero byte reads as true.
        isRoot = in.readByte() != 0;
        isOrdered = in.readByte() != 0;
        // Pairs with writeStringArray, which writes the length first and then each id.
        childElementIds = in.createStringArray();
        int subFrameCount = in.readInt();
        subFrames = new Id3Frame[subFrameCount];
        for (int i = 0; i < subFrameCount; ++i) { subFrames[i] = in.readParcelable(Id3Frame.class.getClassLoader()); }
    }

    public ChapterTocFrame(String elementId, boolean isRoot, boolean isOrdered, String[] childElementIds, Id3Frame[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isRoot = isRoot;
        this.isOrdered = isOrdered;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag;
        if (this == obj) {
            flag = true;
        }
        else if (obj != null) {
            if (ChapterTocFrame.class == obj.getClass()) {
                ChapterTocFrame other = (ChapterTocFrame) obj;
                // Equal only when both flags, elementId, the child ids and the sub-frames all
                // match.
                return isRoot != other.isRoot || isOrdered != other.isOrdered || !Util.areEqual(elementId, other.elementId) || !Arrays.equals(childElementIds, other.childElementIds) || !Arrays.equals(subFrames, other.subFrames) ? false : true;
            }
            else {
                flag = false;
            }
        }
        else {
            flag = false;
        }
        return flag;
    }

    @Override
    public int hashCode() {
        // For example, with isRoot true, isOrdered false and a null elementId: 17*31 = 527, plus 1
        // gives 528, times 31 gives 16368, plus 0 times 31 gives 507408.
        int result = ((17 * 31 + (isRoot ? 1 : 0)) * 31 + (isOrdered ? 1 : 0)) * 31;
        return result + (elementId != null ? elementId.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(elementId);
        out.writeByte((byte) (isRoot ? 1 : 0));
        out.writeByte((byte) (isOrdered ? 1 : 0));
        out.writeStringArray(childElementIds);
        out.writeInt(subFrames.length);
        // Each sub-frame is written as a parcelable, and the constructor reads them back with
        // Id3Frame's class loader.
        for (Id3Frame subFrame : subFrames) { out.writeParcelable(subFrame, 0); }
    }

}
