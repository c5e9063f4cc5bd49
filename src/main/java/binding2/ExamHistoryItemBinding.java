package binding2;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of item_exam_history: one row of the thesis exam history.
 */
public final class ExamHistoryItemBinding {
    public final ConstraintLayout root;
    public final TextView examHistoryTitleTextView;
    public final TextView extraordinaryLabel;
    public final TextView extraordinaryTextView;
    public final Guideline guideline11;
    public final TextView heldDateTextView;
    public final TextView heldLabel;
    public final TextView registeredDateTextView;
    public final TextView registeredLabel;
    public final TextView statusLabel;
    public final TextView statusTextView;

    public ExamHistoryItemBinding(ConstraintLayout root, TextView examHistoryTitleTextView,
            TextView extraordinaryLabel, TextView extraordinaryTextView, Guideline guideline11,
            TextView heldDateTextView, TextView heldLabel, TextView registeredDateTextView,
            TextView registeredLabel, TextView statusLabel, TextView statusTextView) {
        this.root = root;
        this.examHistoryTitleTextView = examHistoryTitleTextView;
        this.extraordinaryLabel = extraordinaryLabel;
        this.extraordinaryTextView = extraordinaryTextView;
        this.guideline11 = guideline11;
        this.heldDateTextView = heldDateTextView;
        this.heldLabel = heldLabel;
        this.registeredDateTextView = registeredDateTextView;
        this.registeredLabel = registeredLabel;
        this.statusLabel = statusLabel;
        this.statusTextView = statusTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
