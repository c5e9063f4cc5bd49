package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Points won on one exam (the flat points tab).
 */
public class ExamPoint implements Parcelable {
    public String name;
    public String points;

    public ExamPoint() {
    }

    protected ExamPoint(Parcel in) {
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

    public static final Creator<ExamPoint> CREATOR = new Creator<ExamPoint>() {
        @Override
        public ExamPoint createFromParcel(Parcel in) {
            return new ExamPoint(in);
        }

        @Override
        public ExamPoint[] newArray(int size) {
            return new ExamPoint[size];
        }
    };
}
