package app.exams.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An exam recognised (accepted) from earlier studies, with the mark it was accepted with.
 */
public class AcceptedExam implements Parcelable {
    public String name;
    public String mark;

    public AcceptedExam() {
    }

    protected AcceptedExam(Parcel in) {
        name = in.readString();
        mark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AcceptedExam> CREATOR = new Creator<AcceptedExam>() {
        @Override
        public AcceptedExam createFromParcel(Parcel in) {
            return new AcceptedExam(in);
        }

        @Override
        public AcceptedExam[] newArray(int size) {
            return new AcceptedExam[size];
        }
    };
}
