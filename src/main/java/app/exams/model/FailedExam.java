package app.exams.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An exam in the student's record: the passed-exams tab and the failed-exams list both use it.
 * A passed exam has a mark; a failed one counts its failed attempts.
 */
public class FailedExam implements Parcelable {
    public String name;
    public int mark;
    /** How many times the exam was taken. */
    public int examCount;
    /** How many of those attempts failed. */
    public int failCount;
    public Details details;

    /**
     * The result parts shown in the details dialog.
     */
    public static class Details {
        public List<ExamDetail> examDetails;
    }

    public FailedExam() {
    }

    protected FailedExam(Parcel in) {
        name = in.readString();
        mark = in.readInt();
        examCount = in.readInt();
        failCount = in.readInt();
        details = new Details();
        details.examDetails = in.createTypedArrayList(ExamDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(mark);
        dest.writeInt(examCount);
        dest.writeInt(failCount);
        dest.writeTypedList(details == null || details.examDetails == null
                ? new ArrayList<ExamDetail>() : details.examDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FailedExam> CREATOR = new Creator<FailedExam>() {
        @Override
        public FailedExam createFromParcel(Parcel in) {
            return new FailedExam(in);
        }

        @Override
        public FailedExam[] newArray(int size) {
            return new FailedExam[size];
        }
    };
}
