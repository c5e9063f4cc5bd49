/*
 * Holds the root layout and title text view of one inflated layout, together with an int variant
 * that the caller passes in and that is stored unchanged.
 */
package app.binding2;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class EmptyStateBinding {

    public final int variant;
    public final ConstraintLayout root;
    public final TextView titleView;

    public EmptyStateBinding(final ConstraintLayout rootView, final TextView titleView, final int variant) {
        this.variant = variant;
        this.root = rootView;
        this.titleView = titleView;
    }
}
