/*
 * Holds one day's duties, keyed by a timestamp in seconds, and carries them through a Parcel. Each
 * constructor builds a GregorianCalendar in the Europe/Belgrade zone from the timestamp; that
 * calendar is transient and is rebuilt on unparcelling rather than written. equals and hashCode
 * use only timestamp and duties. writeToParcel and CalendarDataCreator must keep the same order:
 * long timestamp, int count, then each duty.
 */
package app.calendar2;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@SuppressLint("ParcelCreator")
public final class CalendarData implements Parcelable {
    public static final Parcelable.Creator<CalendarData> CREATOR = new CalendarDataCreator();

    public final long timestamp;
    public final ArrayList<CalendarDuty> duties;
    public final transient GregorianCalendar calendar;

    public CalendarData() {
        // Default: timestamp 0 and an empty duty list.
        this(0, new ArrayList<CalendarDuty>());
    }


    public CalendarData(long timestamp, ArrayList<CalendarDuty> duties) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(duties, "duties");
        this.timestamp = timestamp;
        this.duties = duties;

        calendar = new GregorianCalendar(TimeZone.getTimeZone("Europe/Belgrade"));
        // timestamp is in seconds, so it is multiplied by 1000 to get milliseconds; 86400 gives
        // one day after the epoch.
        calendar.setTimeInMillis(timestamp * 1000);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CalendarData)) return false;

        CalendarData otherData = (CalendarData) other;
        if (timestamp != otherData.timestamp) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(duties, otherData.duties)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XOR of its high and low halves, then mixes in
        // the duties with the usual factor 31.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + duties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CalendarData(date=" + timestamp + ", duties=" + duties + ')';
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(timestamp);

        ArrayList<CalendarDuty> duties = this.duties;
        // The count is written first so the creator knows how many CalendarDuty records to read
        // back.
        out.writeInt(duties.size());
        for (CalendarDuty item : duties) {
            item.writeToParcel(out, flags);
        }
    }

    public static final class CalendarDataCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            long timestamp = parcel.readLong();
            int listSize = parcel.readInt();

            ArrayList<CalendarDuty> duties = new ArrayList<CalendarDuty>(listSize);
            for (int i = 0; i != listSize; ++i) {
                // Each duty is read with CalendarDuty.CREATOR, so its format must match
                // CalendarDuty.writeToParcel.
                duties.add(CalendarDuty.CREATOR.createFromParcel(parcel));
            }

            return new CalendarData(timestamp, duties);
        }

        @Override
        public Object[] newArray(int size) {
            return new CalendarData[size];
        }
    }

}
