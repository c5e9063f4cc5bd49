/*
 * Holds a list layout's root, its progress bar and its RecyclerView, plus an int variant supplied
 * by the caller and stored as given.
 */
package app.binding2;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {

    public final int variant;
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ListBinding(final ConstraintLayout rootView, final ProgressBar progressBar, final RecyclerView recyclerView, final int variant) {
        this.variant = variant;
        this.root = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
