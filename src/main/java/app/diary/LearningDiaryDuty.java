package app.diary;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.selmetec.iss.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * One duty of a learning-diary course: a test, an assignment or a task, with its dates in seconds.
 * A finishedDate of 0 means the duty is not finished yet.
 */
@SuppressLint("ParcelCreator")
public final class LearningDiaryDuty implements Parcelable {

    public static final Parcelable.Creator<LearningDiaryDuty> CREATOR = new LearningDiaryDutyCreator();

    public int id;
    public String name;
    /** "Test", "Assignment" or "Task". */
    public String type;
    public long plannedDate;
    public long recommendedDate;
    /** The date that the school set for the duty: the recommended date. */
    public long assignedDate;
    public long finishedDate;
    public double maxCredits;
    /** Id of the duty's own history row, used for notes when the planned date can be changed. */
    public int targetId;
    /** Id of the duty in the course, used for notes otherwise. */
    public int sourceId;

    /**
     * Each mask bit makes one parameter take its default: 1 id, 2 name, 4 type, 8 plannedDate, 16
     * recommendedDate, 32 finishedDate and 64 maxCredits.
     */
    public LearningDiaryDuty(int id, String name, String type, long plannedDate, long recommendedDate, long finishedDate, double maxCredits, int mask) {
        this.id = (mask & 1) != 0 ? 0 : id;
        this.name = (mask & 2) != 0 ? "" : name;
        this.type = (mask & 4) != 0 ? "" : type;
        this.plannedDate = (mask & 8) != 0 ? 0L : plannedDate;
        this.recommendedDate = (mask & 16) != 0 ? 0L : recommendedDate;
        this.assignedDate = this.recommendedDate;
        this.finishedDate = (mask & 32) != 0 ? 0L : finishedDate;
        this.maxCredits = (mask & 64) != 0 ? 0.0d : maxCredits;
    }

    /** The duty's kind and name, e.g. "Test: Module 1". */
    public final String getTypeAndName() {
        return this.type.length() == 0 ? this.name : typeName() + ": " + this.name;
    }

    public final String typeName() {
        return this.type;
    }

    /** A date in seconds as dd.MM.yyyy; 0 (no date) gives "-". */
    public final String formatDate(long seconds) {
        if (seconds == 0L) {
            return "-";
        }
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /** Colour of a date: red once it has passed while the duty is unfinished, else the usual text colour. */
    public final int getDateColor(long seconds) {
        boolean overdue = this.finishedDate == 0L && seconds != 0L && seconds * 1000L < System.currentTimeMillis();
        return overdue ? R.color.learning_diary_date_overdue : R.color.learning_diary_date_normal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.name);
        out.writeString(this.type);
        out.writeLong(this.plannedDate);
        out.writeLong(this.recommendedDate);
        out.writeLong(this.finishedDate);
        out.writeDouble(this.maxCredits);
        out.writeInt(this.targetId);
        out.writeInt(this.sourceId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LearningDiaryDuty)) return false;
        LearningDiaryDuty that = (LearningDiaryDuty) other;
        return this.id == that.id && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.type, that.type)
                && this.plannedDate == that.plannedDate && this.recommendedDate == that.recommendedDate
                && this.finishedDate == that.finishedDate && Double.compare(this.maxCredits, that.maxCredits) == 0;
    }

    @Override
    public int hashCode() {
        int result = this.id * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        result = result * 31 + Long.hashCode(this.plannedDate);
        result = result * 31 + Long.hashCode(this.recommendedDate);
        result = result * 31 + Long.hashCode(this.finishedDate);
        return result * 31 + Double.hashCode(this.maxCredits);
    }

    @Override
    public String toString() {
        return getTypeAndName();
    }

    public static final class LearningDiaryDutyCreator implements Parcelable.Creator<LearningDiaryDuty> {
        @Override
        public LearningDiaryDuty createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            LearningDiaryDuty duty = new LearningDiaryDuty(in.readInt(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readLong(), in.readDouble(), 0);
            duty.targetId = in.readInt();
            duty.sourceId = in.readInt();
            return duty;
        }

        @Override
        public LearningDiaryDuty[] newArray(int size) {
            return new LearningDiaryDuty[size];
        }
    }
}
