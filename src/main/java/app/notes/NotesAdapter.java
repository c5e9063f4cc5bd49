/*
 * Shows notes in a RecyclerView, one row per entry of the notes list, which the adapter owns and
 * which DeleteNoteClickListener also edits. setItems replaces the list's contents after a
 * successful load. onCreateViewHolder builds a NoteItemBinding by looking up each child view of
 * item_note, and fails if any is absent. onBindViewHolder fills a row's course, module, unit and
 * content text, then attaches a row click listener and a delete listener. A deletion removes the
 * entry from notes and sends its own range notify.
 */
package app.notes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.StringUtils;
import app.state.Result;
import app.binding2.NoteItemBinding;
import schedule.ActionClickListener;

import com.selmetec.iss.R;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
    public final FragmentManager fragmentManager;
    public final ArrayList<Note> notes;

    /**
     * If bit 0 of i is set, arrayList is ignored and a fresh empty list is used; e.g. i = 1 gives
     * an empty list, while i = 0 keeps the caller's list, which then must not be null.
     */
    public NotesAdapter(ArrayList arrayList, FragmentManager fragmentManager, int i) {
        ArrayList<Note> notes = (i & 1) != 0 ? new ArrayList<>() : arrayList;
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.notes = notes;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        Intrinsics.checkNotNullParameter(root, "root");
        View inflate = StringUtils.inflate(root, R.layout.item_note, root, false);
        // i always holds the id being looked up, so when a lookup returns null the exception at
        // the end names that view; e.g. a missing moduleNameTextView reports its own resource
        // name.
        int i = R.id.contentTextView;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.contentTextView);
        if (textView != null) {
            i = R.id.course_label_text_view;
            TextView courseLabelTextView = ViewBindings.findChildViewById(inflate, R.id.course_label_text_view);
            if (courseLabelTextView != null) {
                i = R.id.courseNameTextView;
                TextView courseNameTextView = ViewBindings.findChildViewById(inflate, R.id.courseNameTextView);
                if (courseNameTextView != null) {
                    i = R.id.deleteImageButton;
                    ImageButton imageButton = ViewBindings.findChildViewById(inflate, R.id.deleteImageButton);
                    if (imageButton != null) {
                        i = R.id.module_label_text_view;
                        TextView textView1 = ViewBindings.findChildViewById(inflate, R.id.module_label_text_view);
                        if (textView1 != null) {
                            i = R.id.moduleNameTextView;
                            TextView moduleNameTextView = ViewBindings.findChildViewById(inflate, R.id.moduleNameTextView);
                            if (moduleNameTextView != null) {
                                i = R.id.note_label_text_view;
                                TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.note_label_text_view);
                                if (textView2 != null) {
                                    i = R.id.unit_label_text_view;
                                    TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.unit_label_text_view);
                                    if (textView3 != null) {
                                        i = R.id.unitNameTextView;
                                        TextView unitNameTextView = ViewBindings.findChildViewById(inflate, R.id.unitNameTextView);
                                        if (unitNameTextView != null) {
                                            ConstraintLayout root2 = (ConstraintLayout) inflate;
                                            NoteItemBinding binding = new NoteItemBinding(root2, textView, courseLabelTextView, courseNameTextView, imageButton, textView1, moduleNameTextView, textView2, textView3, unitNameTextView);
                                            // fragmentManager is passed on and NoteViewHolder
                                            // rejects null, so an adapter built without a manager
                                            // fails when it creates its first row.
                                            return new NoteViewHolder(binding, this.fragmentManager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }

    /** Shows the loaded notes when the load succeeded; other results leave the list as it is. */
    public void setItems(Result<ArrayList<Note>> result) {
        if (result instanceof Result.Success) {
            // The same list object is cleared and refilled rather than replaced, so
            // DeleteNoteClickListener, which reads adapter.notes, keeps seeing the current rows;
            // the whole list is then redrawn.
            this.notes.clear();
            this.notes.addAll(((Result.Success<ArrayList<Note>>) result).data);
            notifyDataSetChanged();
        }
    }

    /** Redraws the row at this position, after its note changed. */
    public void refreshNote(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView asks only for positions below getItemCount, so the lookup stays in range
        // while notes and the view agree.
        Note note = this.notes.get(position);
        Intrinsics.checkNotNullExpressionValue(note, "notes[position]");
        Note note2 = note;
        holder.binding.courseNameTextView.setText(note2.getCourseName());
        holder.binding.moduleNameTextView.setText(note2.getModuleName());
        holder.binding.unitNameTextView.setText(note2.getUnitName());
        holder.binding.contentTextView.setText(note2.getContent());
        // Each bind creates new listeners that hold this row's note, so a recycled row never acts
        // on the note it showed before.
        holder.itemView.setOnClickListener(new ActionClickListener(note2, holder, 3));
        holder.deleteButton.setOnClickListener(new DeleteNoteClickListener(note2, this, position));
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultType = 0;
        public final NoteItemBinding binding;
        public final ImageButton deleteButton;
        public final FragmentManager fragmentManager;

        public NoteViewHolder(NoteItemBinding binding, FragmentManager fragmentManager) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            this.binding = binding;
            this.fragmentManager = fragmentManager;
            // Finds the same delete button the binding holds; the lookups in onCreateViewHolder
            // already ensured it exists.
            View findViewById = this.itemView.findViewById(R.id.deleteImageButton);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.deleteImageButton)");
            this.deleteButton = (ImageButton) findViewById;
        }
    }
}
