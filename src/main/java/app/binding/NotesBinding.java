package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding shared by two list screens; kind picks the order of the views given: kind 2 (notes)
 * is empty text, progress bar, list; kind 3 (statistics) is progress bar, list, action button.
 */
public final class NotesBinding {
    public final ConstraintLayout root;
    public final int kind;
    public final TextView emptyTextView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final View fab;

    public NotesBinding(ConstraintLayout root, View first, View second, View third, int kind) {
        this.root = root;
        this.kind = kind;
        if (kind == 3) {
            this.emptyTextView = null;
            this.progressBar = (ProgressBar) first;
            this.recyclerView = (RecyclerView) second;
            this.fab = third;
        } else {
            this.emptyTextView = (TextView) first;
            this.progressBar = (ProgressBar) second;
            this.recyclerView = (RecyclerView) third;
            this.fab = null;
        }
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
