package app.binding2;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_borrowed_book: one borrowed book.
 */
public final class ItemBorrowedBookBinding {
    public final ConstraintLayout rootView;
    public final TextView bookNameTextView;
    public final TextView dueDaysTextView;
    public final TextView loanDateTextView;
    public final TextView returnDateTextView;
    public final TextView serialNumberTextView;

    public ItemBorrowedBookBinding(ConstraintLayout root, TextView bookNameTextView,
            TextView dueDaysTextView, TextView loanDateTextView, TextView returnDateTextView,
            TextView serialNumberTextView) {
        this.rootView = root;
        this.bookNameTextView = bookNameTextView;
        this.dueDaysTextView = dueDaysTextView;
        this.loanDateTextView = loanDateTextView;
        this.returnDateTextView = returnDateTextView;
        this.serialNumberTextView = serialNumberTextView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
