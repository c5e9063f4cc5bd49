package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of dialog_fragment_add_note, as Android generates it: the root and each view that code reads.
 */
public final class DialogAddNoteBinding {
    public final ConstraintLayout root;
    public final Button negativeButton;
    public final EditText noteEditText;
    public final Button positiveButton;

    public DialogAddNoteBinding(ConstraintLayout root, Button negativeButton, EditText noteEditText, Button positiveButton) {
        this.root = root;
        this.negativeButton = negativeButton;
        this.noteEditText = noteEditText;
        this.positiveButton = positiveButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogAddNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAddNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_fragment_add_note, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogAddNoteBinding bind(View view) {
        int id = 0;
        id = R.id.negativeButton;
        Button negativeButton = ViewBindings.findChildViewById(view, id);
        if (negativeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.noteEditText;
        EditText noteEditText = ViewBindings.findChildViewById(view, id);
        if (noteEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.positiveButton;
        Button positiveButton = ViewBindings.findChildViewById(view, id);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new DialogAddNoteBinding((ConstraintLayout) view, negativeButton, noteEditText, positiveButton);
    }
}
