/*
 * Supplies one CalendarDataFragment page per entry in the months list, each built fresh with its
 * CalendarMonth put into the arguments under "extra_data_by_month".
 */
package app.calendar2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MonthPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<CalendarMonth> months;

    public MonthPagerAdapter(
            FragmentManager fragmentManager,
            ArrayList<CalendarMonth> calendarDataItems,
            int i) {
        super(fragmentManager);
        // When bit 2 of i is set, the given list is ignored and the adapter starts with a new
        // empty one; otherwise the list must not be null.
        if ((i & 2) != 0)
            calendarDataItems = new ArrayList<CalendarMonth>();
        Intrinsics.checkNotNullParameter(calendarDataItems, "calendarDataItems");
        months = calendarDataItems;
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The month at this position is the only data the page receives.
        Object dataItem = months.get(position);
        Intrinsics.checkNotNullExpressionValue(dataItem, "calendarDataItems[position]");
        CalendarMonth month = (CalendarMonth) dataItem;
        Bundle args = new Bundle();
        args.putParcelable("extra_data_by_month", month);
        Fragment fragment = new CalendarDataFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
