/*
 * Shows per-subject attendance statistics in a RecyclerView, one row per AttendanceStatistic.
 * onCreateViewHolder inflates the row, checks for its four text views in a fixed order and wraps
 * them in a generated binding that the view holder keeps. onBindViewHolder then fills in the name,
 * the attendance summary, and the excused and unexcused counts, the counts through localized
 * string templates.
 */
package app.attendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.databinding.ItemAttendanceStatisticBinding;

import com.selmetec.iss.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;

public final class AttendanceStatisticAdapter extends RecyclerView.Adapter<AttendanceStatisticAdapter.AttendanceStatisticViewHolder> {

    /**
     * getItemCount and every bind read this list directly. The reference is final, but its
     * contents can change, and RecyclerView sees such changes only after a notify call.
     */
    public final ArrayList<AttendanceStatistic> statistics;

    public AttendanceStatisticAdapter(ArrayList<app.attendance.AttendanceStatistic> statistics) {
        this.statistics = statistics;
    }

    public AttendanceStatisticAdapter() {
        this(new ArrayList<>());
    }

    @Override
    public AttendanceStatisticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_statistic, parent, false);
        // missingId tracks the view about to be looked up, so a failed lookup reports the first
        // missing ID. For example, it reports attendanceTextView when approvedTextView was found
        // but attendanceTextView was not.
        int missingId = R.id.approvedTextView;
        TextView approvedTextView = (TextView) ViewBindings.findChildViewById(view, R.id.approvedTextView);
        if (approvedTextView != null) {
            missingId = R.id.attendanceTextView;
            TextView attendanceTextView = (TextView) ViewBindings.findChildViewById(view, R.id.attendanceTextView);
            if (attendanceTextView != null) {
                missingId = R.id.nameTextView;
                TextView nameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.nameTextView);
                if (nameTextView != null) {
                    missingId = R.id.unapprovedTextView;
                    TextView unapprovedTextView = (TextView) ViewBindings.findChildViewById(view, R.id.unapprovedTextView);
                    if (unapprovedTextView != null) {
                        ItemAttendanceStatisticBinding binding = new ItemAttendanceStatisticBinding((ConstraintLayout) view, approvedTextView, attendanceTextView, nameTextView, unapprovedTextView);
                        return new AttendanceStatisticViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // This runs during row creation, so a layout that lacks any of the four IDs fails as soon
        // as a row is created.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(AttendanceStatisticViewHolder holder, int position) {
        AttendanceStatistic statistic = statistics.get(position);
        AttendanceStatistic statistics = statistic;
        ((TextView) holder.binding.nameTextView).setText(statistics.getName());
        ((TextView) holder.binding.attendanceTextView).setText(statistics.getAttendance());

        TextView textView = (TextView) holder.binding.approvedTextView;
        String string = holder.itemView.getContext().getString(R.string.attendance_statistic_excused);
        // The count is boxed into a one-element argument array, which copyOf only duplicates, and
        // substituted into the excused template. With 3 approved absences the template's
        // placeholder receives 3, written in the device locale's digits.
        String format = String.format(Locale.getDefault(), string, Arrays.copyOf(new Object[]{Integer.valueOf(statistics.getApprovedAbsence())}, 1));
        textView.setText(format);

        TextView textView2 = (TextView) holder.binding.unapprovedTextView;
        String string2 = holder.itemView.getContext().getString(R.string.attendance_statistic_unexcused);
        // The unexcused count takes the same path, using its own template resource.
        String format2 = String.format(Locale.getDefault(), string2, Arrays.copyOf(new Object[]{Integer.valueOf(statistics.getUnapprovedAbsence())}, 1));
        textView2.setText(format2);
    }

    @Override
    public int getItemCount() {
        return this.statistics.size();
    }

    public static final class AttendanceStatisticViewHolder extends RecyclerView.ViewHolder {

        public final ItemAttendanceStatisticBinding binding;

        public AttendanceStatisticViewHolder(ItemAttendanceStatisticBinding _binding) {
            super(_binding.getRoot());
            binding = _binding;
        }
    }

}
