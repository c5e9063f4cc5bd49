package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmetec.iss.R;

/**
 * View binding of fragment_learning_diary, as Android generates it: the root and each view that code reads.
 */
public final class FragmentLearningDiaryBinding {
    public final ConstraintLayout root;
    public final Spinner spinner;
    public final RecyclerView recyclerView;
    public final ImageButton legendToggleImageButton;
    public final Group legendGroup;
    public final FloatingActionButton graphFab;

    public FragmentLearningDiaryBinding(ConstraintLayout root, Spinner spinner, RecyclerView recyclerView, ImageButton legendToggleImageButton, Group legendGroup, FloatingActionButton graphFab) {
        this.root = root;
        this.spinner = spinner;
        this.recyclerView = recyclerView;
        this.legendToggleImageButton = legendToggleImageButton;
        this.legendGroup = legendGroup;
        this.graphFab = graphFab;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentLearningDiaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLearningDiaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_learning_diary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentLearningDiaryBinding bind(View view) {
        int id = 0;
        id = R.id.spinner;
        Spinner spinner = ViewBindings.findChildViewById(view, id);
        if (spinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.legendToggleImageButton;
        ImageButton legendToggleImageButton = ViewBindings.findChildViewById(view, id);
        if (legendToggleImageButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.legendGroup;
        Group legendGroup = ViewBindings.findChildViewById(view, id);
        if (legendGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.graphFab;
        FloatingActionButton graphFab = ViewBindings.findChildViewById(view, id);
        if (graphFab == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new FragmentLearningDiaryBinding((ConstraintLayout) view, spinner, recyclerView, legendToggleImageButton, legendGroup, graphFab);
    }
}
