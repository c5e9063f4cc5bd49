package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.selmetec.iss.R;

/**
 * View binding of dialog_date_and_notes, as Android generates it: the root and each view that code reads.
 */
public final class DateAndNotesBinding {
    public final ConstraintLayout root;
    public final ImageButton changeDateButton;
    public final ImageButton closeDatePickerImageButton;
    public final DatePicker datePicker;
    public final EditText noteEditText;
    public final RecyclerView notesRecyclerView;
    public final ImageButton saveNoteButton;
    public final TextView typeAndNameTextView;

    public DateAndNotesBinding(ConstraintLayout root, ImageButton changeDateButton, ImageButton closeDatePickerImageButton, DatePicker datePicker, EditText noteEditText, RecyclerView notesRecyclerView, ImageButton saveNoteButton, TextView typeAndNameTextView) {
        this.root = root;
        this.changeDateButton = changeDateButton;
        this.closeDatePickerImageButton = closeDatePickerImageButton;
        this.datePicker = datePicker;
        this.noteEditText = noteEditText;
        this.notesRecyclerView = notesRecyclerView;
        this.saveNoteButton = saveNoteButton;
        this.typeAndNameTextView = typeAndNameTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static DateAndNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DateAndNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_date_and_notes, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DateAndNotesBinding bind(View view) {
        int id = 0;
        id = R.id.changeDateButton;
        ImageButton changeDateButton = ViewBindings.findChildViewById(view, id);
        if (changeDateButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.closeDatePickerImageButton;
        ImageButton closeDatePickerImageButton = ViewBindings.findChildViewById(view, id);
        if (closeDatePickerImageButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.datePicker;
        DatePicker datePicker = ViewBindings.findChildViewById(view, id);
        if (datePicker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.noteEditText;
        EditText noteEditText = ViewBindings.findChildViewById(view, id);
        if (noteEditText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.notesRecyclerView;
        RecyclerView notesRecyclerView = ViewBindings.findChildViewById(view, id);
        if (notesRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.saveNoteButton;
        ImageButton saveNoteButton = ViewBindings.findChildViewById(view, id);
        if (saveNoteButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.typeAndNameTextView;
        TextView typeAndNameTextView = ViewBindings.findChildViewById(view, id);
        if (typeAndNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new DateAndNotesBinding((ConstraintLayout) view, changeDateButton, closeDatePickerImageButton, datePicker, noteEditText, notesRecyclerView, saveNoteButton, typeAndNameTextView);
    }
}
