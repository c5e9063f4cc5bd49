package app.exams.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One part of an exam's result (for example a colloquium) with its weight and points.
 */
public class ExamDetail implements Parcelable {
    public String name;
    /** Share of the final mark, in percent. */
    public int percent;
    public String points;

    public ExamDetail() {
    }

    protected ExamDetail(Parcel in) {
        name = in.readString();
        percent = in.readInt();
        points = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(percent);
        dest.writeString(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamDetail> CREATOR = new Creator<ExamDetail>() {
        @Override
        public ExamDetail createFromParcel(Parcel in) {
            return new ExamDetail(in);
        }

        @Override
        public ExamDetail[] newArray(int size) {
            return new ExamDetail[size];
        }
    };
}
