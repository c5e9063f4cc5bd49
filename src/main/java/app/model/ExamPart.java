package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One part of a two-part exam with the points won on it.
 */
public class ExamPart implements Parcelable {
    public String name;
    public String points;

    public ExamPart() {
    }

    protected ExamPart(Parcel in) {
        name = in.readString();
        points = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamPart> CREATOR = new Creator<ExamPart>() {
        @Override
        public ExamPart createFromParcel(Parcel in) {
            return new ExamPart(in);
        }

        @Override
        public ExamPart[] newArray(int size) {
            return new ExamPart[size];
        }
    };
}
