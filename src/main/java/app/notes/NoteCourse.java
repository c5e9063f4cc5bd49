/*
 * Holds the values Gson reads for a course's id, name and note count. It is Parcelable, with a
 * creator that reads the fields back in the order int, string, int that writeToParcel uses. equals
 * and hashCode cover all three fields.
 */
package app.notes;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ParcelCreator"})
public final class NoteCourse implements Parcelable {
    @SerializedName("ID")
    private final int id;

    @SerializedName("Kurs")
    private final String name;

    @SerializedName("Broj")
    private final int noteCount;

    public static final Parcelable.Creator<NoteCourse> CREATOR = new NoteCourseCreator();

    // A no-arg constructor with an empty name, so a NoteCourse built without a name from the JSON
    // still returns a non-null name.
    public NoteCourse() {
        this.id = 0;
        this.name = "";
        this.noteCount = 0;
    }

    // Throws if name is null, including when createFromParcel reads a null string.
    public NoteCourse(int id, String name, int noteCount) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.noteCount = noteCount;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNoteCount() {
        return this.noteCount;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteCourse)) {
            return false;
        }
        NoteCourse nc2 = (NoteCourse) obj;
        if (this.id != nc2.id) return false;
        if (!Intrinsics.areEqual(this.name, nc2.name)) return false;
        if (this.noteCount != nc2.noteCount) return false;
        return true;
    }

    // Computes (id*31 + name)*31 + noteCount. For example, id 2, an empty name and noteCount 5
    // give (62+0)*31+5 = 1927.
    public int hashCode() {
        int result = Integer.valueOf(this.id).hashCode();
        int hashCode = 31;
        result = result * hashCode;
        result += this.name.hashCode();
        result = result * hashCode;
        result += Integer.valueOf(this.noteCount).hashCode();
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NoteCourse(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", noteCount=");
        sb.append(this.noteCount);
        sb.append(')');
        return sb.toString();
    }

    // The write order id, name, noteCount must match the reads in createFromParcel.
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.name);
        out.writeInt(this.noteCount);
    }

    public static final class NoteCourseCreator implements Parcelable.Creator<NoteCourse> {
        @Override
        public NoteCourse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The arguments are evaluated left to right: int, string, int.
            return new NoteCourse(parcel.readInt(), parcel.readString(), parcel.readInt());
        }

        @Override
        public NoteCourse[] newArray(int size) {
            return new NoteCourse[size];
        }
    }
}
