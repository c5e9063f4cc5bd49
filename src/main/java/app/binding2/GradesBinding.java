package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of activity_grades, as Android generates it: the root and each view that code reads.
 */
public final class GradesBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final ExpandableListView expandableListView;

    public GradesBinding(ConstraintLayout root, ProgressBar progressBar, ExpandableListView expandableListView) {
        this.root = root;
        this.progressBar = progressBar;
        this.expandableListView = expandableListView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static GradesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GradesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_grades, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static GradesBinding bind(View view) {
        int id = 0;
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.expandableListView;
        ExpandableListView expandableListView = ViewBindings.findChildViewById(view, id);
        if (expandableListView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new GradesBinding((ConstraintLayout) view, progressBar, expandableListView);
    }
}
