/*
 * Holds the values Gson reads for a note: its id, course id, course, module and unit names, and
 * editable content. It is Parcelable so it can travel in Bundles. writeToParcel and NoteCreator
 * must agree on the order int, int, then four strings. equals and hashCode use all six fields, so
 * changing content through setContent changes both, and a Note must not be edited while it is a
 * key in a hash-based collection.
 */
package app.notes;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ParcelCreator"})
public final class Note implements Parcelable {
    @SerializedName("NotesID")
    private final int id;

    @SerializedName("KursID")
    private final int courseId;

    @SerializedName("Kurs")
    private final String courseName;

    @SerializedName("Modul")
    private final String moduleName;

    @SerializedName("Jedinica")
    private final String unitName;

    // The only non-final field, changed through setContent.
    @SerializedName("Sadrzaj")
    private String content;

    public static final Parcelable.Creator<Note> CREATOR = new NoteCreator();

    // Zeros and empty strings, so an object built this way never returns null from its getters.
    public Note() {
        this(0, 0, "", "", "", "");
    }

    // Throws on any null string. createFromParcel relies on this, so a parcel holding a null
    // string fails here.
    public Note(int id, int courseId, String courseName, String moduleName, String unitName, String content) {
        Intrinsics.checkNotNullParameter(courseName, "courseName");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        Intrinsics.checkNotNullParameter(unitName, "unitName");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.courseId = courseId;
        this.courseName = courseName;
        this.moduleName = moduleName;
        this.unitName = unitName;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getCourseId() {
        return this.courseId;
    }

    public final String getCourseName() {
        return this.courseName;
    }

    public final int getId() {
        return this.id;
    }

    public int describeContents() {
        return 0;
    }

    public final String getModuleName() {
        return this.moduleName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Note)) {
            return false;
        }
        Note n2 = (Note) obj;
        if (this.id != n2.id) return false;
        if (this.courseId != n2.courseId) return false;
        if (!Intrinsics.areEqual(this.courseName, n2.courseName)) return false;
        if (!Intrinsics.areEqual(this.moduleName, n2.moduleName)) return false;
        if (!Intrinsics.areEqual(this.unitName, n2.unitName)) return false;
        if (!Intrinsics.areEqual(this.content, n2.content)) return false;
        return true;
    }

    public final String getUnitName() {
        return this.unitName;
    }

    // Rejects null, which keeps content non-null for hashCode.
    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    // Folds the fields in declaration order with multiplier 31. For example, id 1, courseId 2 and
    // all strings empty give ((((1*31+2)*31)*31)*31)*31 = 30476193, since an empty string hashes
    // to 0.
    public int hashCode() {
        int h1 = Integer.valueOf(this.id).hashCode();
        int result = h1 * 31;
        int c2 = Integer.valueOf(this.courseId).hashCode();
        result = (result + c2) * 31;
        int h2 = this.courseName.hashCode();
        result = (result + h2) * 31;
        int h3 = this.moduleName.hashCode();
        result = (result + h3) * 31;
        int h4 = this.unitName.hashCode();
        result = (result + h4) * 31;
        int h5 = this.content.hashCode();
        return result + h5;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Note(id=");
        sb.append(this.id);
        sb.append(", courseId=");
        sb.append(this.courseId);
        sb.append(", courseName=");
        sb.append(this.courseName);
        sb.append(", moduleName=");
        sb.append(this.moduleName);
        sb.append(", unitName=");
        sb.append(this.unitName);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(')');
        return sb.toString();
    }

    // The write order must match the read order in NoteCreator: id, courseId, then courseName,
    // moduleName, unitName and content.
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeInt(this.courseId);
        out.writeString(this.courseName);
        out.writeString(this.moduleName);
        out.writeString(this.unitName);
        out.writeString(this.content);
    }

    public static final class NoteCreator implements Parcelable.Creator<Note> {
        @Override
        public Note createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The arguments are evaluated left to right, so the reads follow the write order
            // exactly.
            return new Note(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    }
}
