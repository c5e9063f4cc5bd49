package com.selmetec.iss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_note_course (one course in the notes course list), as Android generates it.
 */
public final class ItemNoteCourseBinding {
    public final ConstraintLayout root;
    public final TextView courseNameTextView;
    public final TextView noteCountTextView;

    public ItemNoteCourseBinding(ConstraintLayout root, TextView courseNameTextView, TextView noteCountTextView) {
        this.root = root;
        this.courseNameTextView = courseNameTextView;
        this.noteCountTextView = noteCountTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemNoteCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNoteCourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_note_course, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemNoteCourseBinding bind(View view) {
        int id;
        id = R.id.courseNameTextView;
        TextView courseNameTextView = ViewBindings.findChildViewById(view, id);
        if (courseNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.noteCountTextView;
        TextView noteCountTextView = ViewBindings.findChildViewById(view, id);
        if (noteCountTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ItemNoteCourseBinding((ConstraintLayout) view, courseNameTextView, noteCountTextView);
    }
}
