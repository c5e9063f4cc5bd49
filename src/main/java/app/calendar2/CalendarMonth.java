/*
 * Bundles a month, a year and the CalendarData items for that month, and carries them through a
 * Parcel. CalendarAdapter uses month as the zero-based Calendar MONTH and matches items to cells
 * by day of month. The parcel holds int month, int year and int count, then each item in
 * CalendarData's own format. CalendarMonthCreator reads these back in the same order.
 */
package app.calendar2;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
public final class CalendarMonth implements Parcelable {
    public static final Parcelable.Creator<CalendarMonth> CREATOR = new CalendarMonthCreator();

    public final int month;
    public final int year;
    public final ArrayList<CalendarData> items;

    public CalendarMonth() {
        // Default: month 0 of 1970 with no items.
        this(0, 1970, new ArrayList<CalendarData>());
    }

    public CalendarMonth(int month, int year, ArrayList<CalendarData> calendarDataItems) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendarDataItems, "calendarDataItems");
        this.month = month;
        this.year = year;
        this.items = calendarDataItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(month);
        out.writeInt(year);
        ArrayList<CalendarData> items = this.items;
        out.writeInt(items.size());
        for (CalendarData item: items) {
            item.writeToParcel(out, flags);
        }
    }

    public static final class CalendarMonthCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            int month = parcel.readInt();
            int year = parcel.readInt();
            int listSize = parcel.readInt();

            ArrayList<CalendarData> items = new ArrayList<CalendarData>(listSize);
            // Reading exactly listSize nested items keeps each CalendarData read aligned with what
            // writeToParcel wrote.
            for (int i = 0; i != listSize; ++i)
                items.add(CalendarData.CREATOR.createFromParcel(parcel));

            return new CalendarMonth(month, year, items);
        }

        @Override
        public Object[] newArray(int size) {
            return new CalendarMonth[size];
        }
    }
}
