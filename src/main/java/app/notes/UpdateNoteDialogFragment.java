/*
 * Dialog for editing the text of one note, which is passed in the fragment's arguments under
 * "extra_note". The note is read lazily the first time getNote is called, so the arguments must be
 * set before the dialog is created. onCreateDialog inflates the layout, prefills the edit field
 * with the note's content and wires the controls. The positive button gets a CalendarClickListener
 * holding the view bundle and this fragment, the negative button a ClickActionListener of type 9.
 * Focus changes on the field go to a SoftInputFocusListener.
 */
package app.notes;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.binding2.ViewBundle;
import app.calendar.ClickActionListener;
import app.courses.CalendarClickListener;

import com.selmetec.iss.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateNoteDialogFragment extends DialogFragment {
    public static final UpdateNoteDialogFragment newInstance = null;
    public static final String TAG = UpdateNoteDialogFragment.class.getSimpleName();
    /**
     * Computed on the first getValue and cached after that, so later changes to the arguments do
     * not reach it.
     */
    public final Lazy<Note> noteArgument = LazyKt.lazy(new NoteArgumentProvider());

    final class NoteArgumentProvider extends Lambda<Note> implements Function0<Note> {
        NoteArgumentProvider() {
            super(0);
        }

        @Override
        public Note invoke() {
            // requireArguments throws IllegalStateException when no arguments were set, and
            // checkNotNull throws when the key is absent, so a missing note fails here.
            Parcelable note = UpdateNoteDialogFragment.this.requireArguments().getParcelable("extra_note");
            Intrinsics.checkNotNull(note);
            return (Note) note;
        }
    }

    public final Note getNote() {
        return this.noteArgument.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_update_note, null, false);
        int i = R.id.negativeButton;
        Button negativeButton = ViewBindings.findChildViewById(inflate, R.id.negativeButton);
        if (negativeButton != null) {
            i = R.id.noteEditText;
            EditText editText = ViewBindings.findChildViewById(inflate, R.id.noteEditText);
            if (editText != null) {
                i = R.id.positiveButton;
                Button positiveButton = ViewBindings.findChildViewById(inflate, R.id.positiveButton);
                if (positiveButton != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    ViewBundle binding = new ViewBundle(root, negativeButton, editText, positiveButton);
                    // An EDITABLE buffer lets the user change the text in place; putting the
                    // selection at the length places the cursor after the last character, so
                    // typing appends.
                    editText.setText(getNote().getContent(), TextView.BufferType.EDITABLE);
                    editText.setSelection(editText.getText().length());
                    editText.setOnFocusChangeListener(new SoftInputFocusListener(this, 1));
                    positiveButton.setOnClickListener(new CalendarClickListener(binding, this, 2));
                    negativeButton.setOnClickListener(new ClickActionListener(this, 9));
                    // The dialog holds only the custom view; its buttons come from the layout, not
                    // from the builder.
                    return new AlertDialog.Builder(requireContext()).setView(root).create();
                }
            }
        }
        // i names the view whose lookup failed, as in NotesAdapter.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
