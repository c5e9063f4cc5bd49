package app.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding shared by two layouts, chosen by variant: 2 the FAQ list (fragment_faq: empty
 * notice, progress bar, list), 3 a duty-note row (delete button, text, edit button). The three
 * views are given in that order; the fields of the other variant stay null.
 */
public final class FaqBinding {

    public final int variant;
    private final ConstraintLayout rootView;

    public final View emptyTextView;
    public final View progressBar;
    public final View recyclerView;

    public final View deleteDutyNoteImageButton;
    public final View dutyNoteTextView;
    public final View editDutyNoteImageButton;

    public FaqBinding(ConstraintLayout rootView, View first, View second, View third, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        boolean faq = variant == 2;
        this.emptyTextView = faq ? first : null;
        this.progressBar = faq ? second : null;
        this.recyclerView = faq ? third : null;
        this.deleteDutyNoteImageButton = faq ? null : first;
        this.dutyNoteTextView = faq ? null : second;
        this.editDutyNoteImageButton = faq ? null : third;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
