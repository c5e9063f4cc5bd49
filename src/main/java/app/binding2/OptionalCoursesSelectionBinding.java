package app.binding2;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_optional_courses_selection: the course list, the loading indicator
 * shown until the list arrives (contentView), the save button and its progress bar.
 */
public final class OptionalCoursesSelectionBinding {
    public final ConstraintLayout root;
    public final ProgressBar contentView;
    public final RecyclerView recyclerView;
    public final Button saveButton;
    public final ProgressBar progressBar;

    public OptionalCoursesSelectionBinding(ConstraintLayout root, ProgressBar contentView,
            RecyclerView recyclerView, Button saveButton, ProgressBar progressBar) {
        this.root = root;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.progressBar = progressBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
