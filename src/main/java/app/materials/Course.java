/*
 * Holds one course as Gson reads it from the JSON keys given in the annotations, and writes it to
 * and rebuilds it from a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in the same order and with matching types, because a Parcel stores values by position, not by
 * name.
 */
package app.materials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Course implements Parcelable {

    @SerializedName("CourseName")
    public String courseName;

    @SerializedName("CourseCode")
    public String courseCode;

    @SerializedName("UidCourse")
    public String uidCourse;

    @SerializedName("UidSubject")
    public String uidSubject;

    @SerializedName("NumberOfClasses")
    public int numberOfClasses;

    @SerializedName("NumberOfSemester")
    public int numberOfSemester;

    @SerializedName("Semester")
    public String semester;

    /**
     * Gson matches the annotation value, not the field name, so the key's spelling has to stay as
     * it is.
     */
    @SerializedName("NumberOfAttendies")
    public int numberOfAttendees;

    @SerializedName("SchoolYear")
    public String schoolYear;

    @SerializedName("IsArchive")
    public boolean archived;

    /**
     * Reads fields in writeToParcel's order; a new field must be added at the same position in
     * both methods.
     */
    public Course(Parcel in) {
        courseName = in.readString();
        courseCode = in.readString();
        uidCourse = in.readString();
        uidSubject = in.readString();
        numberOfClasses = in.readInt();
        numberOfSemester = in.readInt();
        semester = in.readString();
        numberOfAttendees = in.readInt();
        schoolYear = in.readString();
        // Any nonzero byte reads back as true.
        archived = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseName);
        dest.writeString(courseCode);
        dest.writeString(uidCourse);
        dest.writeString(uidSubject);
        dest.writeInt(numberOfClasses);
        dest.writeInt(numberOfSemester);
        dest.writeString(semester);
        dest.writeInt(numberOfAttendees);
        dest.writeString(schoolYear);
        // The flag travels as a single byte: 1 for true, 0 for false.
        dest.writeByte((byte) (archived ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * The Parcelable contract requires this public static CREATOR in order to rebuild instances
     * from a Parcel.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}
