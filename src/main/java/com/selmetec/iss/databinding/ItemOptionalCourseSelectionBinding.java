package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_optional_course_selection (one optional course with its check box), as Android generates it.
 */
public final class ItemOptionalCourseSelectionBinding {
    public final ConstraintLayout root;
    public final CheckBox chosenCheckBox;
    public final TextView courseNameTextView;

    public ItemOptionalCourseSelectionBinding(ConstraintLayout root, CheckBox chosenCheckBox, TextView courseNameTextView) {
        this.root = root;
        this.chosenCheckBox = chosenCheckBox;
        this.courseNameTextView = courseNameTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemOptionalCourseSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemOptionalCourseSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_optional_course_selection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemOptionalCourseSelectionBinding bind(View view) {
        int id;
        id = R.id.chosenCheckBox;
        CheckBox chosenCheckBox = ViewBindings.findChildViewById(view, id);
        if (chosenCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.courseNameTextView;
        TextView courseNameTextView = ViewBindings.findChildViewById(view, id);
        if (courseNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ItemOptionalCourseSelectionBinding((ConstraintLayout) view, chosenCheckBox, courseNameTextView);
    }
}
