/*
 * Shows a duty with its notes: a list filled by LoadDutyNotesTask, an input with a save button,
 * and, when the duty is changeable, a date picker that moves its planned date. The lazy fields
 * read the course id, the duty and the changeable flag from the fragment arguments. A single
 * lazily made DutyNoteAdapter is shared by the list, the load task and deleteNote. onCreateDialog
 * sets binding and registers the dialog on EventBus, so deleteNote and editNoteSetup receive
 * DutyNoteSelectedEvent and DutyNoteEvent until onDismiss unregisters it. noteId survives state
 * saving.
 */
package app.diary;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import app.binding2.DateAndNotesBinding;
import app.calendar.ClickDispatcher;
import app.course.ClickActionListener;
import app.course.ClickHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DutyNoteDialog
        extends DialogFragment {

    public static int instanceCount;

    public final Lazy courseId = LazyKt.lazy(new CourseIdProvider());
    public final Lazy duty = LazyKt.lazy(new DutyProvider());
    /**
     * Decides the dialog's mode: a changeable duty gets the change-date button, targetId and
     * plannedDate, otherwise the button is hidden and sourceId and assignedDate are used.
     */
    public final Lazy changeable = LazyKt.lazy(new ChangeableProvider());
    /**
     * One adapter for the dialog's lifetime; the recycler view, LoadDutyNotesTask and deleteNote
     * must all work on this same object.
     */
    public final Lazy adapter = LazyKt.lazy(AdapterFactory.INSTANCE);
    /**
     * The id of the note last put into the input by editNoteSetup; it is 0 when none was set or
     * restored.
     */
    public int noteId;
    /** The dialog's views, set when the dialog is built. */
    public DateAndNotesBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_date_and_notes, null, false);
        // i holds the id being looked up, so when a view is missing the exception at the end names
        // that id; each lookup runs only if the previous view was found.
        int i = R.id.changeDateButton;
        ImageButton changeDateButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (changeDateButton != null) {
            i = R.id.closeDatePickerImageButton;
            ImageButton closeDatePickerButton = (ImageButton) ViewBindings.findChildViewById(view, i);
            if (closeDatePickerButton != null) {
                i = R.id.datePicker;
                DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(view, i);
                if (datePicker != null) {
                    i = R.id.noteEditText;
                    EditText noteEditText = (EditText) ViewBindings.findChildViewById(view, i);
                    if (noteEditText != null) {
                        i = R.id.notesRecyclerView;
                        RecyclerView notesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (notesRecyclerView != null) {
                            i = R.id.saveNoteButton;
                            ImageButton saveNoteButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                            if (saveNoteButton != null) {
                                i = R.id.typeAndNameTextView;
                                TextView typeAndNameTextView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (typeAndNameTextView != null) {
                                    // The layout's root must be a ConstraintLayout; it becomes the
                                    // dialog's content view.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    DateAndNotesBinding binding = new DateAndNotesBinding(rootLayout, changeDateButton, closeDatePickerButton, datePicker, noteEditText, notesRecyclerView, saveNoteButton, typeAndNameTextView);
                                    this.binding = binding;

                                    // Restores the note id saved in onSaveInstanceState. It is 0 when there is no
                                    // saved state.
                                    noteId = bundle != null ? bundle.getInt("state_note_id", 0) : 0;

                                    typeAndNameTextView.setText(getDuty().getTypeAndName());

                                    changeDateButton.setVisibility(isChangeable() ? View.VISIBLE : View.GONE);
                                    changeDateButton.setOnClickListener(new ClickActionListener(binding, 9));

                                    // Starts at the current moment and is shared with
                                    // DateChangeListener, which overwrites its date when the user
                                    // picks a day.
                                    final GregorianCalendar calendar = new GregorianCalendar();

                                    datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), new DateChangeListener(calendar, this));
                                    // The minimum is one second before now, so earlier days cannot
                                    // be picked while today stays in range.
                                    datePicker.setMinDate(calendar.getTimeInMillis() - 1000L);
                                    // "extra_end_date" holds seconds and the picker takes
                                    // milliseconds, e.g. 2,000 s becomes 2,000,000 ms.
                                    datePicker.setMaxDate(requireArguments().getLong("extra_end_date") * 1000L);
                                    closeDatePickerButton.setOnClickListener(new ClickDispatcher(binding, 10));

                                    Context context = getContext();
                                    // 1 is DividerItemDecoration's vertical orientation, matching
                                    // the vertical LinearLayoutManager, so dividers fall between
                                    // stacked notes.
                                    notesRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
                                    notesRecyclerView.setLayoutManager(new LinearLayoutManager(notesRecyclerView.getContext()));
                                    notesRecyclerView.setAdapter(getAdapter());
                                    // Notes load asynchronously into the shared adapter; a
                                    // changeable duty is looked up by targetId, any other by
                                    // sourceId.
                                    new LoadDutyNotesTask(requireContext(), getAdapter()).execute(getCourseId(), getDuty(), isChangeable() ? getDuty().targetId : getDuty().sourceId);

                                    saveNoteButton.setOnClickListener(new ClickHandler(binding, this, 5));

                                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

                                    String title;
                                    // Both dates are seconds since the epoch, scaled by 1000 for
                                    // Date and shown as dd.MM.yyyy in the device's locale.
                                    if (isChangeable())
                                        title = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(getDuty().plannedDate * 1000L));
                                    else
                                        title = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(getDuty().assignedDate * 1000L));

                                    builder.setTitle(title);
                                    builder.setCancelable(true);
                                    builder.setView(rootLayout);

                                    // Registered only after binding is assigned, so editNoteSetup
                                    // finds it set; EventBus rejects a second register of the same
                                    // object without an unregister in between.
                                    EventBus.getDefault().register(this);

                                    return builder.create();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above returned null; getResourceName gives the full name of
        // the missing id.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Subscribe
    public final void deleteNote(DutyNoteSelectedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The server delete starts first, and the note leaves the list at once without waiting for
        // the result.
        new DeleteDutyNoteTask(requireContext()).execute(new Integer[]{Integer.valueOf(getCourseId()), Integer.valueOf(event.dutyNote.getId())});
        DutyNoteAdapter noteAdapter = getAdapter();
        DutyNote dutyNote = event.dutyNote;
        Objects.requireNonNull(noteAdapter);
        Intrinsics.checkNotNullParameter(dutyNote, "dutyNote");
        // position of the removed note, -1 when it is not in the list
        Iterator<DutyNote> iterator = noteAdapter.dutyNotes.iterator();
        // Example: notes with ids 4, 7 and 9 and a selected id 7 give position 1; the index is
        // found before the removal, after which the note could no longer be located.
        int position = 0;
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            if (iterator.next().getId() == dutyNote.getId()) {
                break;
            }
            position++;
        }
        noteAdapter.dutyNotes.remove(dutyNote);
        // The position found above tells the list which row to drop.
        noteAdapter.notifyItemRemoved(position);
    }

    @Subscribe
    public final void editNoteSetup(DutyNoteEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The note goes into the input; saving then replaces it under its id.
        Intrinsics.checkNotNull(binding);
        // Kept in noteId, which onSaveInstanceState writes out, so the choice survives a
        // recreation of the dialog.
        noteId = event.dutyNote.getId();
        binding.noteEditText.setText(event.dutyNote.getText());
    }

    public final DutyNoteAdapter getAdapter() {
        return (DutyNoteAdapter) adapter.getValue();
    }

    public final boolean isChangeable() {
        return (Boolean) changeable.getValue();
    }

    public final int getCourseId() {
        return ((Number) courseId.getValue()).intValue();
    }

    public final LearningDiaryDuty getDuty() {
        return (LearningDiaryDuty) duty.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreateDialog reads back.
        outState.putInt("state_note_id", noteId);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Unregisters before the dismiss goes on, pairing with the register in onCreateDialog.
        EventBus.getDefault().unregister(this);
        super.onDismiss(dialog);
    }

    // Anonymous functional types
    public static final class AdapterFactory extends Lambda implements Function0 {
        public static final AdapterFactory INSTANCE = new AdapterFactory();

        public AdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new DutyNoteAdapter(null, 1);
        }
    }

    private final class CourseIdProvider extends Lambda implements Function0 {
        CourseIdProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // A missing "extra_id_course" reads as 0.
            return requireArguments().getInt("extra_id_course");
        }
    }

    private final class DutyProvider extends Lambda implements Function0 {
        DutyProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            Parcelable parcelable = requireArguments().getParcelable("extra_duty");
            // Throws when "extra_duty" is missing, so the dialog needs a duty in its arguments.
            Intrinsics.checkNotNull(parcelable);
            return (LearningDiaryDuty) parcelable;
        }
    }

    public final class ChangeableProvider extends Lambda implements Function0 {
        ChangeableProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // A missing "extra_changeable" reads as false.
            return requireArguments().getBoolean("extra_changeable");
        }
    }
}
