/*
 * Handles a tap on a note row's delete button. It starts a DutyTask of type 1 with the note's id,
 * then drops the note from the adapter's list and tells the RecyclerView; nothing here looks at
 * the task's outcome.
 */
package app.notes;

import android.content.Context;
import android.view.View;

import app.diary.DutyTask;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteNoteClickListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final Note note;
    public final int position;

    public DeleteNoteClickListener(Note note, NotesAdapter adapter, int i) {
        this.note = note;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Note note = this.note;
        NotesAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(note, "$note");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        new DutyTask(context, 1).execute(new Integer[]{Integer.valueOf(note.getId())});
        // The index is taken before removal so the notify names the slot the note held; e.g.
        // deleting b from [a, b, c] gives 1 and leaves [a, c]. If the note is no longer present,
        // indexOf returns -1 and no notify is sent.
        int index = adapter.notes.indexOf(note);
        adapter.notes.remove(note);
        // This uses the note's current index in notes, not the position captured when the row was
        // bound.
        if (index >= 0) {
            adapter.notifyItemRangeRemoved(index, 1);
        }
    }
}
