/*
 * Binds ExamRegistration entries to checkbox rows showing the name, registration count, price and
 * an applied or not-applied label in green or red. The owning fragment supplies registrations and
 * checkedPositions. checkedPositions is indexed by adapter position and restores the ticks on rows
 * that are rebound after scrolling. Toggles are not written here: each one goes out through
 * ExamCheckedChangeListener as an EventBus event.
 */
package app.exams;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.model.ExamRegistration;

import com.selmetec.iss.R;

import java.util.List;

public class ExamRegistrationAdapter extends RecyclerView.Adapter {
    public List<ExamRegistration> registrations;

    /**
     * Null until the fragment supplies it. It is the same array the fragment updates from
     * ExamCheckedEvent, so its length must match registrations for every bound position to be in
     * range.
     */
    public boolean[] checkedPositions;

    public ExamRegistrationAdapter(List<ExamRegistration> examRegistrations) {
        this.registrations = examRegistrations;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamRegistrationViewHolder(
                StringUtils.inflate(parent, R.layout.item_registration_exam, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamRegistrationViewHolder viewHolder = (ExamRegistrationViewHolder) holder;
        ExamRegistration examRegistration = registrations.get(position);

        // The listener is attached after the setChecked calls below, so binding posts no
        // ExamCheckedEvent and applied exams are not selected again.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        // An applied exam is shown ticked and disabled, so the user cannot toggle it. For an
        // unapplied exam the stored tick wins: with applied false and checkedPositions[2] true,
        // row 2 is ticked, while a null array leaves the row unticked.
        viewHolder.checkBox.setChecked(examRegistration.applied);
        viewHolder.checkBox.setEnabled(!examRegistration.applied);
        if (viewHolder.checkBox.isEnabled() && checkedPositions != null) {
            viewHolder.checkBox.setChecked(checkedPositions[position]);
        }
        // A new listener is made on every bind. It holds the holder rather than a fixed position,
        // so a recycled holder reports the row it currently shows.
        viewHolder.checkBox.setOnCheckedChangeListener(
                new ExamCheckedChangeListener(this, viewHolder)
        );

        viewHolder.nameText.setText(examRegistration.name);

        // Both format strings come from resources cached in the holder, and the count or price
        // fills the format's first placeholder.
        String registrationsCountText =
                String.format(
                        viewHolder.registrationCountFormat,
                        examRegistration.registrationsCount
                );
        viewHolder.registrationCountText.setText(registrationsCountText);

        String priceText = String.format(viewHolder.priceFormat, examRegistration.price);
        viewHolder.priceText.setText(priceText);

        // Both branches set the label and the colour together, so a recycled holder never keeps
        // the colour from the other state.
        if (examRegistration.applied) {
            viewHolder.appliedText.setText(viewHolder.appliedLabel);
            viewHolder.appliedText.setTextColor(viewHolder.appliedColor);
        } else {
            viewHolder.appliedText.setText(viewHolder.notAppliedLabel);
            viewHolder.appliedText.setTextColor(viewHolder.notAppliedColor);
        }
    }

    @Override
    public int getItemCount() {
        return registrations.size();
    }

    /**
     * Resolves the row's views, format strings, labels and colours once per holder from the item
     * view's context, so binding does no resource lookups.
     */
    @SuppressLint("ResourceType")
	public static class ExamRegistrationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView registrationCountText;
        public TextView appliedText;

        public CheckBox checkBox;

        public String registrationCountFormat;
        public String priceFormat;

        public String appliedLabel;
        public String notAppliedLabel;

        @ColorInt
        public int appliedColor;
        @ColorInt
        public int notAppliedColor;

        public ExamRegistrationViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.item_registration_exam_name);
            priceText = itemView.findViewById(R.id.item_registration_exam_price);
            registrationCountText = itemView.findViewById(R.id.item_registration_exam_registrations_count);
            appliedText = itemView.findViewById(R.id.item_registration_exam_applied);

            checkBox = itemView.findViewById(R.id.item_registration_exam_checkbox);

            registrationCountFormat =
                    itemView.getContext().getString(R.string.exams_registrations_count);
            priceFormat =
                    itemView.getContext().getString(R.string.exams_price);

            appliedLabel =
                    itemView.getContext().getString(R.string.exams_exam_registration_status_applied);
            notAppliedLabel =
                    itemView.getContext().getString(R.string.exams_exam_registration_status_not_applied);

            appliedColor =
                    ContextCompat.getColor(itemView.getContext(), R.color.green);
            notAppliedColor =
                    ContextCompat.getColor(itemView.getContext(), R.color.red);
        }
    }
}
