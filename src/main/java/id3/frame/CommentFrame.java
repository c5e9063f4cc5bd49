/*
 * Represents an ID3 COMM frame holding a language, a short description and the comment text, made
 * Parcelable. The Parcel constructor reads the three strings in the same order writeToParcel
 * writes them. equals and hashCode both cover all three strings and accept null in each.
 */
package id3.frame;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.UrlBuilder;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.util.Util;

public final class CommentFrame extends Id3Frame {

    public final String language;
    public final String description;
    public final String text;

    public static final Parcelable.Creator<CommentFrame> CREATOR = new Parcelable.Creator<CommentFrame>() {

        @Override
        public CommentFrame createFromParcel(Parcel in) {
            return new CommentFrame(in);
        }

        @Override
        public CommentFrame[] newArray(int size) {
            return new CommentFrame[size];
        }

    };

    public CommentFrame(Parcel in) {
        super("COMM");
        // The first string read is language, so the parcel order is language, description, text.
        language = in.readString();
        // static read kept for class initialization
        int unused = Util.SDK_INT;
        description = in.readString();
        text = in.readString();
    }

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        else if (obj != null) {
            if (CommentFrame.class == obj.getClass()) {
                CommentFrame other = (CommentFrame) obj;
                // Util.areEqual treats two nulls as equal, so frames missing the same fields still
                // compare equal.
                return !Util.areEqual(description, other.description) || !Util.areEqual(language, other.language) || !Util.areEqual(text, other.text) ? false : true;
            }
            else { return false; }
        }
        else { return false; }
    }

    @Override
    public int hashCode() {
        // Starts from 17, and each null field adds 0, so a frame with all three fields null hashes
        // to 527*31*31.
        int result = 17 * 31 + (language != null ? language.hashCode() : 0);
        result = result * 31 + (description != null ? description.hashCode() : 0);
        return result * 31 + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return android.support.v4.media.a_2.k(UrlBuilder.lengthWith(description, UrlBuilder.lengthWith(language, UrlBuilder.lengthWith(id, 25))), id, ": language=", language, ", description=").append(description).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // same order as the Parcel constructor reads
        out.writeString(language);
        out.writeString(description);
        out.writeString(text);
    }

}
