/*
 * Shows one calendar day's duties as a cancelable list dialog. The day and its duties come from a
 * CalendarData parcel, which the lazy calendarData field reads from the fragment arguments on
 * first use. onCreateDialog titles the dialog with that day's date and hands the duty list to
 * DutyAdapter, which fills one row per duty with the course name and the duty's type and name.
 */
package app.calendar2;

import app.binding.StringUtils;
import app.binding.UrlBuilder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selmetec.iss.R;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DutyListDialog extends DialogFragment {

    /**
     * Lazy, so the arguments are read only when onCreateDialog first asks, after the fragment has
     * them; both reads in onCreateDialog get the same instance.
     */
    public final Lazy calendarData = LazyKt.lazy(new CalendarDataProvider());

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        CalendarData data = ((CalendarData) calendarData.getValue());
        // Calendar.MONTH counts from zero, hence the +1; DATE 5 with MONTH 2 gives a title
        // starting "05.03." followed by the full year.
        String title = String.format("%02d.%02d.%d",
                data.calendar.get(Calendar.DATE),
                data.calendar.get(Calendar.MONTH) + 1,
                data.calendar.get(Calendar.YEAR));

        AlertDialog dialog = builder
                .setTitle(title)
                .setAdapter(
                        new DutyAdapter(((CalendarData) calendarData.getValue()).duties),
                        null)
                .setCancelable(true)
                .create();

        // Together with setCancelable(true), this lets a tap outside the dialog close it as well.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public static final class DutyAdapter extends BaseAdapter {

        public final List<CalendarDuty> duties;

        public DutyAdapter(List<CalendarDuty> duties) {
            this.duties = duties;
        }

        @Override
        public int getCount() {
            return duties.size();
        }

        @Override
        public Object getItem(int position) {
            return duties.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A recycled row is refilled rather than rebuilt; a new row is inflated from
            // item_calendar_data_duty only when there is none to reuse.
            if (view == null)
                view = UrlBuilder.inflate(parent, R.layout.item_calendar_data_duty, parent, false);

            CalendarDuty duty = duties.get(position);
            ((TextView) view.findViewById(R.id.courseNameTextView)).setText(duty.courseName);
            TextView typeDutyNameTextView = (TextView) view.findViewById(R.id.typeDutyNameTextView);
            StringUtils.setFormattedText(new Object[]{duty.type, duty.name}, 2, "%s: %s", "format(this, *args)", typeDutyNameTextView);

            return view;
        }
    }

    // Anonymous functional types
    private final class CalendarDataProvider extends Lambda implements Function0 {
        CalendarDataProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            Parcelable parcelable = requireArguments().getParcelable("extra_calendar_data_items");
            // Throws when the arguments lack "extra_calendar_data_items", so the dialog cannot
            // open without that parcel.
            Intrinsics.checkNotNull(parcelable);
            return (CalendarData) parcelable;
        }
    }
}
