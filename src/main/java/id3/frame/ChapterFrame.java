/*
 * Represents an ID3 CHAP frame: a chapter id, start and end times, start and end byte offsets, and
 * nested sub-frames, made Parcelable for passing between Android components. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and sub-frames
 * travel as a count followed by each frame; changing one side without the other corrupts every
 * field read after that point. equals compares all fields, including sub-frames element by
 * element.
 */
package id3.frame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class ChapterFrame extends Id3Frame {

    public final long endOffset;
    public final int endTime;

    public final long startOffset;
    public final int startTime;

    public final String chapterId;

    public final Id3Frame[] subFrames;

    public static final Parcelable.Creator<ChapterFrame> CREATOR = new Parcelable.Creator<ChapterFrame>() {

        @Override
        public ChapterFrame createFromParcel(Parcel in) {
            return new ChapterFrame(in);
        }

        @Override
        public ChapterFrame[] newArray(int size) {
            return new ChapterFrame[size];
        }

    };

    public ChapterFrame(Parcel in) {
        super("CHAP");
        chapterId = in.readString();
        // static read kept for class initialization
        int unused = Util.SDK_INT;
        startTime = in.readInt();
        endTime = in.readInt();
        startOffset = in.readLong();
        endOffset = in.readLong();
        // The count written before the frames sizes the array; a count of 0 gives an empty array.
        int subFrameCount = in.readInt();
        subFrames = new Id3Frame[subFrameCount];
        // Each nested frame is read with Id3Frame's class loader, matching the writeParcelable
        // calls in writeToParcel.
        for (int i = 0; i < subFrameCount; ++i) { subFrames[i] = in.readParcelable(Id3Frame.class.getClassLoader()); }
    }

    public ChapterFrame(String chapterId, int startTime, int endTime, long startOffset, long endOffset, Id3Frame[] subFrames) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.subFrames = subFrames;
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag;
        if (this == obj) {
            flag = true;
        }
        else if (obj != null) {
            if (ChapterFrame.class == obj.getClass()) {
                ChapterFrame other = (ChapterFrame) obj;
                if (startTime != other.startTime || endTime != other.endTime || startOffset != other.startOffset || endOffset != other.endOffset || !Util.areEqual(chapterId, other.chapterId) || !Arrays.equals(subFrames, other.subFrames)) {
                    flag = false;
                }
                else {
                    flag = true;
                }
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
        // Only times, offsets and chapterId feed the hash, which stays consistent with equals. The
        // casts keep the low 32 bits, so offsets that differ by exactly 2^32 hash alike.
        int result = ((((17 * 31 + startTime) * 31 + endTime) * 31 + (int) startOffset) * 31 + (int) endOffset) * 31;
        return result + (chapterId != null ? chapterId.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(chapterId);
        out.writeInt(startTime);
        out.writeInt(endTime);
        out.writeLong(startOffset);
        out.writeLong(endOffset);
        // The length goes first so the reader can size its array before reading the frames.
        out.writeInt(subFrames.length);
        for (Id3Frame subFrame : subFrames) { out.writeParcelable(subFrame, 0); }
    }

}
