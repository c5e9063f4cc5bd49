/*
 * RecyclerView adapter that renders Thesis.ExamHistory entries, one row each. onCreateViewHolder
 * inflates item_exam_history and builds an ExamHistoryItemBinding by looking up every child view
 * in a fixed order. onBindViewHolder copies the title, examination period, registration date,
 * extraordinary flag and status of the entry at that position into the binding. The exams list is
 * public and final, so its content changes by mutating it in place, and getItemCount reads its
 * size directly.
 */
package app.thesis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding2.ExamHistoryItemBinding;

import app.util2.DateFormatter;

import com.selmetec.iss.R;

import java.util.ArrayList;

public final class ExamsHistoryAdapter extends RecyclerView.Adapter<ExamsHistoryAdapter.ExamsHistoryViewHolder> {
    /**
     * Non-null only when the constructor's flags have bit 0 set; because the field is final, new
     * rows must be added to this same instance.
     */
    public final ArrayList<Thesis.ExamHistory> exams;

    /**
     * Keeps the binding so onBindViewHolder reaches each child view directly instead of searching
     * the row again.
     */
    public static final class ExamsHistoryViewHolder extends RecyclerView.ViewHolder {
        public final ExamHistoryItemBinding binding;

        public ExamsHistoryViewHolder(ExamHistoryItemBinding itemBinding) {
            super(itemBinding.root);
            this.binding = itemBinding;
        }
    }

    // The passed list is not used; bit 0 of flags selects a new empty list.
    public ExamsHistoryAdapter(ArrayList arrayList, int i) {
        // For example, flags 1 or any odd value gives a fresh empty list, while flags 0 leaves
        // exams null.
        this.exams = (i & 1) != 0 ? new ArrayList<>() : null;
    }

    @Override
    public ExamsHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exam_history, viewGroup, false);
        // i2 is set to the ID of each view just before it is looked up, so when a lookup returns
        // null the message below names exactly that view. Checks stop at the first missing one.
        int i2 = R.id.examHistoryTitleTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.examHistoryTitleTextView);
        if (textView != null) {
            i2 = R.id.extraordinaryLabel;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.extraordinaryLabel);
            if (textView2 != null) {
                i2 = R.id.extraordinaryTextView;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.extraordinaryTextView);
                if (textView3 != null) {
                    i2 = R.id.guideline11;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline11);
                    if (guideline != null) {
                        i2 = R.id.heldDateTextView;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.heldDateTextView);
                        if (textView4 != null) {
                            i2 = R.id.heldLabel;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.heldLabel);
                            if (textView5 != null) {
                                i2 = R.id.registeredDateTextView;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.registeredDateTextView);
                                if (textView6 != null) {
                                    i2 = R.id.registeredLabel;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.registeredLabel);
                                    if (textView7 != null) {
                                        i2 = R.id.statusLabel;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.statusLabel);
                                        if (textView8 != null) {
                                            i2 = R.id.statusTextView;
                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.statusTextView);
                                            if (textView9 != null) {
                                                // Reaching here means all ten children were found;
                                                // the inflated root itself is the ConstraintLayout
                                                // that the binding and holder wrap.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                ExamHistoryItemBinding binding = new ExamHistoryItemBinding(constraintLayout, textView, textView2, textView3, guideline, textView4,
                                                    textView5, textView6, textView7, textView8, textView9);
                                                return new ExamsHistoryViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name. For example, a failure
        // at the heldLabel lookup reports that ID's name.
        String str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2));
        throw new NullPointerException(str);
    }

    @Override
    public void onBindViewHolder(ExamsHistoryViewHolder examsHistoryViewHolder, int i) {
        Context context;
        int i2;
        // The position comes from RecyclerView and lies between 0 and getItemCount() - 1.
        Thesis.ExamHistory examHistory = (Thesis.ExamHistory) this.exams.get(i);
        Thesis.ExamHistory examHistory2 = examHistory;
        examsHistoryViewHolder.binding.examHistoryTitleTextView.setText(examHistory2.getTitle());
        ExamHistoryItemBinding binding = examsHistoryViewHolder.binding;
        // The held period shows as two formatted timestamps, from getExaminationPeriodFrom to
        // getExaminationPeriodTo, joined by " - ".
        binding.heldDateTextView.setText(DateFormatter.formatDateAndTime(examHistory2.getExaminationPeriodFrom()) + " - " + DateFormatter.formatDateAndTime(examHistory2.getExaminationPeriodTo()));
        binding.registeredDateTextView.setText(DateFormatter.formatDateAndTime(examHistory2.getRegistrationDetails().getRegistrationDate()));
        TextView textView = binding.extraordinaryTextView;
        // Only the string resource ID differs between the branches; the text is resolved through
        // the row's own context, so it follows that context's resources.
        if (examHistory2.isExtraordinary()) {
            context = examsHistoryViewHolder.itemView.getContext();
            i2 = R.string.thesis_exams_history_extraordinary_yes;
        } else {
            context = examsHistoryViewHolder.itemView.getContext();
            i2 = R.string.thesis_exams_history_extraordinary_no;
        }
        textView.setText(context.getString(i2));
        binding.statusTextView.setText(examHistory2.getRegistrationDetails().getStatus());
    }

    @Override
    public int getItemCount() {
        return this.exams.size();
    }
}
