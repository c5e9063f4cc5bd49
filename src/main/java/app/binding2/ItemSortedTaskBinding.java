package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_sorted_task (one calendar task row): the root and each view that code reads.
 */
public final class ItemSortedTaskBinding {
    public final ConstraintLayout root;
    public final TextView dateView;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView typeView;

    public ItemSortedTaskBinding(ConstraintLayout root, TextView dateView, ImageView iconView, TextView nameView, TextView typeView) {
        this.root = root;
        this.dateView = dateView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.typeView = typeView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
