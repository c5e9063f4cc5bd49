/*
 * Holds a header layout's root and title text view, plus a caller-supplied int variant that is
 * kept exactly as given.
 */
package app.binding2;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {

    public final int variant;
    public final ConstraintLayout root;
    public final TextView titleView;

    public HeaderBinding(final ConstraintLayout rootView, final TextView titleView, final int variant) {
        this.variant = variant;
        this.root = rootView;
        this.titleView = titleView;
    }
}
