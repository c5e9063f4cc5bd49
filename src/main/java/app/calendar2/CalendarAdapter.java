/*
 * Fills a month grid for a RecyclerView: blank cells pad the first week so days start on Monday,
 * then one cell follows per day of the month. The constructor fixes the month on a shared
 * GregorianCalendar in the Europe/Belgrade zone and derives the day count and the leading offset
 * from it. onBindViewHolder resets each recycled cell, moves that same calendar to the cell's day,
 * and colours the cell from the month's CalendarData whose day matches. Clicking a coloured day
 * opens a duty dialog through the holder's FragmentManager.
 */
package app.calendar2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class CalendarAdapter extends RecyclerView.Adapter {
    public final FragmentManager  fragmentManager;
    public final CalendarMonth  month;

    public int firstDayOffset;
    public int daysInMonth;

    final public GregorianCalendar calendar;

    public CalendarAdapter(FragmentManager fm, CalendarMonth calendarMonth) {
        this.fragmentManager = fm;
        this.month = calendarMonth;
        this.calendar = new GregorianCalendar(TimeZone.getTimeZone("Europe/Belgrade"));
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, so the
        // month value must already be 0 for January.
        this.calendar.set(1, calendarMonth.year);
        this.calendar.set(2, calendarMonth.month);
        // Day 1 is set so that field 7 (DAY_OF_WEEK, where Sunday is 1) below reads the weekday
        // the month starts on. A Wednesday (4) gives an offset of 2, and a Sunday gives 6.
        this.calendar.set(5, 1);

        // getActualMaximum of DAY_OF_MONTH gives the real length of this month, for example 29 for
        // a leap-year February.
        this.daysInMonth = this.calendar.getActualMaximum(5);
        // Monday-based offset of the first day of the month
        this.firstDayOffset = this.calendar.get(7) == 1 ? 6 : this.calendar.get(7) - 2;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_calendar_data_day, parent, false);
        // Each cell takes a sixth of the parent's height, so six week rows fill the grid.
        view.getLayoutParams().height = parent.getHeight() / 6;

        return new DayViewHolder(this.fragmentManager, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dayViewHolder, "holder");

        // A recycled holder may still show an earlier day, so it is returned to its inflated state.
        TextView dayTextView = (TextView) dayViewHolder.itemView.findViewById(R.id.calendarDayTextView);
        dayTextView.setText("");
        dayTextView.setBackground(dayViewHolder.defaultBackground);
        dayTextView.setTextColor(dayViewHolder.defaultTextColors);
        dayTextView.setVisibility(dayViewHolder.defaultVisibility);
        // Clearing the listener keeps a recycled blank cell from opening an earlier day's dialog.
        dayViewHolder.itemView.setOnClickListener(null);
        dayViewHolder.itemView.setClickable(dayViewHolder.defaultClickable);

        int i = firstDayOffset;

        // Cells before the offset stay as the blank, reset cell.
        if (i > position)
            return;

        GregorianCalendar calendar = this.calendar;
        ArrayList<CalendarData> calendarDataItems = this.month.items;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendar, "calendar");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendarDataItems, "calendarDataItems");

        View findViewById = dayViewHolder.itemView.findViewById(R.id.calendarDayTextView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.calendarDayTextView)");
        TextView textView = (TextView) findViewById;
        // The shared calendar still sits on whatever day the previous bind left it, so it is moved
        // back to day 1 before adding; without this, the offsets would pile up. With an offset of
        // 2, adapter position 5 gives day 1 + 3 = 4.
        calendar.set(5, 1);
        calendar.add(5, dayViewHolder.getAdapterPosition() - i);

        int dayOfMonth = calendar.get(5);
        textView.setText(String.valueOf(dayOfMonth));


        // Items are matched on day of month only. If several items match, the colour and click
        // listener of the last one remain.
        for (CalendarData calendarData: calendarDataItems) {
          if (calendarData.calendar.get(5) == dayOfMonth) {

            // set the color of the day in calendar
            int color = Color.BLACK;

            // Duties of a single type colour the day by that type, mixed types get dark grey
            if (allOfType(calendarData.duties, "Test")
                    || allOfType(calendarData.duties, "Homework")
                    || allOfType(calendarData.duties, "Task")
                    || allOfType(calendarData.duties, "Assignment")
                    || allOfType(calendarData.duties, "LiveClass")) {
              // allOfType is true for an empty duty list, so a day with no duties reaches this
              // point and keeps Color.BLACK.
              if (calendarData.duties.size() > 0) {
                // All duties share one type here, so the first duty's type decides the colour.
                switch (calendarData.duties.get(0).type)
                {
                  case "Test":
                    color = Color.parseColor("#e31b23");
                    break;
                  case "Homework":
                    color = Color.parseColor("#cccccc");
                    break;
                  case "Task":
                    color = Color.parseColor("#666666");
                    break;
                  case "Assignment":
                    color = Color.parseColor("#999999");
                    break;
                  case "LiveClass":
                    color = Color.parseColor("#bae240");
                    break;
                }
              }
            } else
              color = Color.parseColor("#333333");

            // Every matching day becomes visible with white text, including one that kept black.
            textView.setBackgroundColor(color);
            textView.setTextColor(Color.WHITE);
            textView.setVisibility(View.VISIBLE);

            // Type 0 makes DayClickListener treat calendarData as the day and take the
            // FragmentManager from the holder.
            dayViewHolder.itemView.setOnClickListener(new DayClickListener(calendarData, dayViewHolder, 0));
          }
        }
    }

    // True when every duty has the given type, also when there are no duties.
    private static boolean allOfType(ArrayList<CalendarDuty> duties, String type) {
        for (CalendarDuty duty : duties) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(duty.type, type)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // One cell per leading blank plus one per day: a 31-day month starting on Sunday needs 6 +
        // 31 = 37 cells.
        return daysInMonth + firstDayOffset;
    }

    /**
     * Captures the day TextView's inflated background, text colours and visibility, and the item's
     * clickability, once per holder so onBindViewHolder can restore them on each rebind.
     */
    public static final class DayViewHolder extends RecyclerView.ViewHolder
    {
        public final FragmentManager fragmentManager;
        final Drawable defaultBackground;
        final ColorStateList defaultTextColors;
        final int defaultVisibility;
        final boolean defaultClickable;
        public DayViewHolder(FragmentManager fm, View view) {

            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fm, "fm");

            fragmentManager = fm;
            TextView dayTextView = (TextView) view.findViewById(R.id.calendarDayTextView);
            defaultBackground = dayTextView.getBackground();
            defaultTextColors = dayTextView.getTextColors();
            defaultVisibility = dayTextView.getVisibility();
            defaultClickable = view.isClickable();
        }
    }
}
