package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of item_note, as Android generates it: the root and each view that code reads.
 */
public final class NoteItemBinding {
    public final ConstraintLayout root;
    public final TextView contentTextView;
    public final TextView courseLabelTextView;
    public final TextView courseNameTextView;
    public final ImageButton deleteImageButton;
    public final TextView moduleLabelTextView;
    public final TextView moduleNameTextView;
    public final TextView noteLabelTextView;
    public final TextView unitLabelTextView;
    public final TextView unitNameTextView;

    public NoteItemBinding(ConstraintLayout root, TextView contentTextView, TextView courseLabelTextView, TextView courseNameTextView, ImageButton deleteImageButton, TextView moduleLabelTextView, TextView moduleNameTextView, TextView noteLabelTextView, TextView unitLabelTextView, TextView unitNameTextView) {
        this.root = root;
        this.contentTextView = contentTextView;
        this.courseLabelTextView = courseLabelTextView;
        this.courseNameTextView = courseNameTextView;
        this.deleteImageButton = deleteImageButton;
        this.moduleLabelTextView = moduleLabelTextView;
        this.moduleNameTextView = moduleNameTextView;
        this.noteLabelTextView = noteLabelTextView;
        this.unitLabelTextView = unitLabelTextView;
        this.unitNameTextView = unitNameTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static NoteItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_note, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NoteItemBinding bind(View view) {
        int id = 0;
        id = R.id.contentTextView;
        TextView contentTextView = ViewBindings.findChildViewById(view, id);
        if (contentTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.course_label_text_view;
        TextView courseLabelTextView = ViewBindings.findChildViewById(view, id);
        if (courseLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.courseNameTextView;
        TextView courseNameTextView = ViewBindings.findChildViewById(view, id);
        if (courseNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.deleteImageButton;
        ImageButton deleteImageButton = ViewBindings.findChildViewById(view, id);
        if (deleteImageButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.module_label_text_view;
        TextView moduleLabelTextView = ViewBindings.findChildViewById(view, id);
        if (moduleLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.moduleNameTextView;
        TextView moduleNameTextView = ViewBindings.findChildViewById(view, id);
        if (moduleNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.note_label_text_view;
        TextView noteLabelTextView = ViewBindings.findChildViewById(view, id);
        if (noteLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.unit_label_text_view;
        TextView unitLabelTextView = ViewBindings.findChildViewById(view, id);
        if (unitLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.unitNameTextView;
        TextView unitNameTextView = ViewBindings.findChildViewById(view, id);
        if (unitNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new NoteItemBinding((ConstraintLayout) view, contentTextView, courseLabelTextView, courseNameTextView, deleteImageButton, moduleLabelTextView, moduleNameTextView, noteLabelTextView, unitLabelTextView, unitNameTextView);
    }
}
