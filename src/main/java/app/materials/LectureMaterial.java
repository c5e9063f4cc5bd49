/*
 * Holds one lecture entry as Gson reads it from the JSON keys in the annotations, including a date
 * string, optional material text and a presence flag. It can be carried across a Parcel. The
 * Parcel constructor must read fields in the same order and types as writeToParcel writes them,
 * since values are stored by position. MaterialCategory parcels lists of these through CREATOR.
 */
package app.materials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LectureMaterial implements Parcelable {

    @SerializedName("SubjectCode")
    public String subjectCode;

    @SerializedName("CourseCode")
    public String courseCode;

    /**
     * Kept as the raw string; MaterialCategoryAdapter parses it with the pattern
     * yyyy-MM-dd'T'HH:mm:ss.
     */
    @SerializedName("DateOfLecture")
    public String lectureDate;

    @SerializedName("LectureDescription")
    public String lectureDescription;

    @SerializedName("LectureName")
    public String lectureName;

    /**
     * A null or empty value hides the materials icon and label in MaterialCategoryAdapter.
     */
    @SerializedName("MaterialFromLecture")
    public String materialFromLecture;

    @SerializedName("IsPresent")
    public boolean present;

    @SerializedName("ForPublish")
    public boolean forPublish;

    @SerializedName("CourseName")
    public String courseName;

    @SerializedName("UidCategory")
    public String uidCategory;

    /**
     * Gson matches the annotation value as the JSON key; the Java field name is free to differ
     * from it.
     */
    @SerializedName("IdVrstaGrupeZaPredavanja")
    public int groupTypeId;

    @SerializedName("ClassOrdinal")
    public int classOrdinal;

    /**
     * Reads fields in writeToParcel's order; a new field must go in at the same position in both
     * methods.
     */
    public LectureMaterial(Parcel in) {
        subjectCode = in.readString();
        courseCode = in.readString();
        lectureDate = in.readString();
        lectureDescription = in.readString();
        lectureName = in.readString();
        materialFromLecture = in.readString();
        // Booleans come back from one byte each, and any nonzero byte means true.
        present = in.readByte() != 0;
        forPublish = in.readByte() != 0;
        courseName = in.readString();
        uidCategory = in.readString();
        groupTypeId = in.readInt();
        classOrdinal = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectCode);
        dest.writeString(courseCode);
        dest.writeString(lectureDate);
        dest.writeString(lectureDescription);
        dest.writeString(lectureName);
        dest.writeString(materialFromLecture);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (present ? 1 : 0));
        dest.writeByte((byte) (forPublish ? 1 : 0));
        dest.writeString(courseName);
        dest.writeString(uidCategory);
        dest.writeInt(groupTypeId);
        dest.writeInt(classOrdinal);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Creator<LectureMaterial> CREATOR = new Creator<LectureMaterial>() {
        @Override
        public LectureMaterial createFromParcel(Parcel in) {
            return new LectureMaterial(in);
        }

        @Override
        public LectureMaterial[] newArray(int size) {
            return new LectureMaterial[size];
        }
    };
}
