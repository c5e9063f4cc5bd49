/*
 * Shows a list of absences in a RecyclerView, one row per Absence, with the subject name, a
 * reformatted date and an icon for whether the absence was excused. onCreateViewHolder inflates
 * the row layout and checks that its three child views exist before wrapping them in a binding.
 * Each view holder keeps its own parser and formatter pair, and onBindViewHolder reuses that pair
 * on every bind.
 */
package app.attendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ProgressBinding;

import com.selmetec.iss.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;

public final class AbsenceAdapter extends RecyclerView.Adapter<AbsenceAdapter.AbsenceViewHolder> {

    /**
     * getItemCount and every bind read this list directly. The reference is final, but its
     * contents can change, and RecyclerView shows such changes only after the adapter is notified.
     */
    public final ArrayList<Absence> absences;

    public AbsenceAdapter(ArrayList<app.attendance.Absence> absences) {
        this.absences = absences;
    }

    public AbsenceAdapter() {
        this(new ArrayList<>());
    }

    @Override
    public AbsenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_absence, parent, false);
        // missingId moves forward before each lookup, so a failed lookup makes the exception name
        // the first view that was absent rather than a later one.
        int missingId = R.id.absenceIconImageView;
        ImageView indicator = (ImageView) ViewBindings.findChildViewById(view, R.id.absenceIconImageView);
        if (indicator != null) {
            missingId = R.id.dateTextView;
            TextView dateTextView = (TextView) ViewBindings.findChildViewById(view, R.id.dateTextView);
            if (dateTextView != null) {
                missingId = R.id.nameTextView;
                TextView nameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.nameTextView);
                if (nameTextView != null) {
                    ProgressBinding binding = new ProgressBinding((LinearLayout) view, indicator, dateTextView, nameTextView);
                    return new AbsenceViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(AbsenceViewHolder holder, int position) {
        Absence absence = absences.get(position);
        Absence absence2 = absence;
        ((TextView) holder.binding.extraView).setText(absence2.getName());
        TextView textView = holder.binding.titleView;
        String date = absence2.getDate();
        // A date that cannot be parsed or formatted is shown as empty text.
        String date2 = "";
        try {
            SimpleDateFormat sdfTo = holder.outputFormat;
            SimpleDateFormat sdfFrom = holder.inputFormat;
            // DateFormat.parse reads from the start and may stop before the end, so any text after
            // the year-month-day part is ignored. A null date throws NullPointerException and an
            // unparseable one throws ParseException, and both leave the text empty.
            Object parse = sdfFrom.parse(date);
            String format = sdfTo.format(parse == null ? "" : parse);
            date2 = format;
        } catch (ParseException parseException) {
        } catch (IllegalArgumentException illegalArgumentException) {
        } catch (NullPointerException nullPointerException) {
        }
        textView.setText(date2);
        // Excused absences get the green check icon, and unexcused ones get the red close icon.
        boolean excused = absence2.isExcused();
        ((ImageView) holder.binding.indicator).setImageResource(excused ? R.drawable.ic_check_green_24dp : R.drawable.ic_close_red_24dp);
    }

    @Override
    public int getItemCount() {
        return this.absences.size();
    }

    public static final class AbsenceViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBinding binding;

        public final SimpleDateFormat inputFormat;

        public final SimpleDateFormat outputFormat;

        public AbsenceViewHolder(ProgressBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;
            // Both formats use the device locale as it is when the holder is created. The output
            // writes day, month and year, each followed by a dot.
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            outputFormat = new SimpleDateFormat("dd.MM.yyyy.", Locale.getDefault());
        }
    }

}
