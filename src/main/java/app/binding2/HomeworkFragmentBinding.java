/*
 * Keeps references to the views of the homework list screen: the add and menu buttons, the
 * progress bar, the list, the spinner and a content group. The constructor accepts more views than
 * it keeps, so callers must still pass every argument in the declared order. Only the fields below
 * are reachable after construction.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeworkFragmentBinding {

    public final FloatingActionButton addButton;
    public final ImageButton menuButton;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    /**
     * A ConstraintLayout Group, so changing its visibility changes all of the views it references
     * together.
     */
    public final Group contentGroup;

    // Only the views used by the screen are kept; the others are accepted but not stored.
    public HomeworkFragmentBinding(final ConstraintLayout rootView, final View headerView, final FrameLayout toolbarLayout, final FloatingActionButton addButton, final ImageView backView, final ImageView filterView, final ImageView searchView, final TextView emptyView, final Group contentGroup, final TextView subtitleView, final TextView titleView, final ImageButton menuButton, final ProgressBar progressBar, final RecyclerView recyclerView, final Spinner spinner) {
        this.root = rootView;
        this.addButton = addButton;
        this.menuButton = menuButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.contentGroup = contentGroup;
    }
}
