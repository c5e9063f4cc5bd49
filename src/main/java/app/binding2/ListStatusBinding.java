/*
 * Holds the root, title, progress bar and RecyclerView of a list-with-status layout. The int
 * variant passed to the constructor is stored unchanged for callers to read.
 */
package app.binding2;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListStatusBinding {

    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final int variant;

    public ListStatusBinding(final ConstraintLayout rootView, final TextView titleView, final ProgressBar progressBar, final RecyclerView recyclerView, final int variant) {
        this.variant = variant;
        this.root = rootView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
