/*
 * Holds one learning diary (id, name, rate, start and end dates, and its duties) and passes it
 * between components as a Parcelable. writeToParcel writes the fields, then the duty count, then
 * each duty, and LearningDiaryCreator reads them back in that same order, so the two must change
 * together. equals and hashCode cover all six fields, including the duty list.
 */
package app.diary;

import app.binding.StringUtils;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class LearningDiary implements Parcelable {

    /**
     * Used by the platform to rebuild diaries that writeToParcel wrote.
     */
    public static final Parcelable.Creator<LearningDiary> CREATOR = new LearningDiaryCreator();

    public ArrayList<LearningDiaryDuty> duties;
    public long endDate;
    public double rate;
    public final int id;
    public long startDate;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LearningDiary)) return false;
        LearningDiary that = (LearningDiary)other;
        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        // Boxing makes this a Double.equals comparison, so NaN equals NaN while 0.0 and -0.0
        // differ.
        if (!Intrinsics.areEqual((Double) this.rate, (Double) that.rate)) return false;
        if (this.startDate != that.startDate) return false;
        if (this.endDate != that.endDate) return false;
        if (!Intrinsics.areEqual(this.duties, that.duties)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = StringUtils.hashWith(this.name, this.id * 31, 31);
        int result2 = (result + ((Double) this.rate).hashCode()) * 31;
        // Folds the long into an int by XOR-ing its high 32 bits into its low ones; endDate is
        // folded the same way below.
        int result3 = (int) (this.startDate ^ (this.startDate >>> (16 * 2)));
        int result4 = (result2 + result3) * 31;
        int result5 = (int) (this.endDate ^ (this.endDate >>> (16 * 2)));
        int result6 = (result4 + result5) * 31;
        return this.duties.hashCode() + result6;
    }

    @Override
    public String toString() {
        // Returns only the name, so a diary appears as its name wherever it is converted to text.
        return this.name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        out.writeInt(this.id);
        out.writeString(this.name);
        out.writeDouble(this.rate);
        out.writeLong(this.startDate);
        out.writeLong(this.endDate);
        ArrayList<LearningDiaryDuty> duties = this.duties;
        // The duty count is written before the duties so the creator knows how many to read.
        out.writeInt(duties.size());
        Iterator<LearningDiaryDuty> it = duties.iterator();
        while (it.hasNext()) {
            LearningDiaryDuty duty = it.next();
            duty.writeToParcel(out, flags);
        }
    }

    public LearningDiary() {
        // Mask 63 sets all six bits (1 + 2 + 4 + 8 + 16 + 32), so every field takes its default:
        // id 0, an empty name, rate 0.0, both dates 0 and a new empty duty list.
        this(0, null, 0.0d, 0L, 0L, null, 63);
    }

    public LearningDiary(int id, String name, double rate, long startDate, long endDate, ArrayList duties, int mask) {
        // Each set bit of mask replaces the matching argument with its default, and each clear bit
        // keeps the argument.
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? 0.0 : rate,
                (mask & 8) != 0 ? 0L : startDate,
                (mask & 16) != 0 ? 0L : endDate,
                (mask & 32) != 0 ? new ArrayList() : duties);
    }

    public LearningDiary(int id, String name, double rate, long startDate, long endDate, ArrayList<LearningDiaryDuty> duties) {
        // name and duties must be non-null, and these checks throw before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(duties, "duties");

        this.id = id;
        this.name = name;
        this.rate = rate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.duties = duties;
    }

    public static final class LearningDiaryCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel parcelIn) {
            Intrinsics.checkNotNullParameter(parcelIn, "parcel");

            int id = parcelIn.readInt();
            String name = parcelIn.readString();
            double rate = parcelIn.readDouble();
            long startDate = parcelIn.readLong();
            long endDate = parcelIn.readLong();

            int duties_size = parcelIn.readInt();
            ArrayList duties = new ArrayList(duties_size);
            int i = 0;
            // Reads exactly duties_size duties with the duty creator, matching the count that was
            // written before them.
            while (i != duties_size) {
                i++;
                Parcelable.Creator creator = LearningDiaryDuty.CREATOR;
                duties.add(creator.createFromParcel(parcelIn));
            }
            LearningDiary diary = new LearningDiary(id, name, rate, startDate, endDate, duties);
            return diary;
        }

        @Override
        public Object[] newArray(int size) {
            LearningDiary[] arr = new LearningDiary[size];
            return (LearningDiary[]) arr;
        }
    }
}
