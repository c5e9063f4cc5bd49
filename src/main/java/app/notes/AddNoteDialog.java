/*
 * Builds a note-entry dialog whose text field is prefilled from the arguments. onCreate reads the
 * unit id and the existing note text before onCreateDialog runs. onCreateDialog binds the inflated
 * layout by hand and wires three listeners: SoftInputFocusListener mode 0 on the text field,
 * CalendarClickListener kind 1 with the binding on the positive button, and ClickActionListener
 * kind 8 on the negative button.
 */
package app.notes;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.calendar.ClickActionListener;

import app.courses.CalendarClickListener;

import app.binding2.DialogAddNoteBinding;

import com.selmetec.iss.R;

public final class AddNoteDialog extends DialogFragment {
    /**
     * Never null after onCreate, because a missing extra_note is replaced with an empty string.
     */
    public String noteText = "";
    /**
     * Stays 0 when there are no arguments or the key is absent.
     */
    public int unitId;

    public static final String TAG = AddNoteDialog.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_add_note, null, false);
        // missingId holds the id looked up most recently, so the error message names the first
        // required child that was not found.
        int missingId = R.id.negativeButton;
        Button negativeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.negativeButton);
        if (negativeButton != null) {
            missingId = R.id.noteEditText;
            EditText noteEditText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.noteEditText);
            if (noteEditText != null) {
                missingId = R.id.positiveButton;
                Button positiveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.positiveButton);
                if (positiveButton != null) {
                    // Reached only when all three children exist; the layout root must be a
                    // ConstraintLayout or the cast throws.
                    DialogAddNoteBinding binding = new DialogAddNoteBinding((ConstraintLayout) view,
                            negativeButton, noteEditText, positiveButton);

                    ((EditText) binding.noteEditText).setText(this.noteText);
                    ((EditText) binding.noteEditText).setOnFocusChangeListener(new SoftInputFocusListener(this, 0));
                    ((Button) binding.positiveButton).setOnClickListener(new CalendarClickListener(binding, this, 1));
                    ((Button) binding.negativeButton).setOnClickListener(new ClickActionListener(this, 8));

                    // The inflated view carries its own buttons, so the builder adds none of its
                    // own.
                    return new AlertDialog.Builder(requireContext())
                            .setView(view)
                            .create();
                }
            }
        }
        // Reached only when a lookup returned null. For example, if only the text field is absent,
        // the message ends with its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String text = null;
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, the same value used when there are no
        // arguments.
        this.unitId = args != null ? args.getInt("extra_unit_history_id") : 0;
        Bundle args2 = getArguments();
        if (args2 != null) {
            text = args2.getString("extra_note");
        }
        // Covers both cases, no arguments and arguments without extra_note, so noteText is never
        // null.
        if (text == null) {
            text = "";
        }
        this.noteText = text;
    }

    /**
     * Holds one note string, fixed at construction.
     */
    public static final class NoteText {
        public final String text;

        public NoteText(String text) {
            this.text = text;
        }
    }
}
