/*
 * Shows DutyNote items in a RecyclerView, each row holding the note text plus edit and delete
 * image buttons. onCreateViewHolder looks up the three views, stopping at the first missing one,
 * and wraps them in a FaqBinding held by a DutyNoteViewHolder. onBindViewHolder then sets the text
 * and attaches listeners tied to the note at that position.
 */
package app.diary;

import app.binding.StringUtils;
import app.binding3.FaqBinding;
import app.calendar.SecondaryClickActionListener;
import app.course.ClickActionListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetec.iss.R;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class DutyNoteAdapter extends RecyclerView.Adapter {

    public final ArrayList<DutyNote> dutyNotes;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DutyNoteViewHolder holder = (DutyNoteViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The listeners below are created on each bind with the current note, so a recycled row
        // edits or deletes the note it now shows.
        DutyNote dutyNote = dutyNotes.get(position);
        Intrinsics.checkNotNullExpressionValue(dutyNote, "dutyNotes[position]");

        ((TextView) holder.binding.dutyNoteTextView).setText(dutyNote.getText());
        ((ImageButton) holder.binding.editDutyNoteImageButton).setOnClickListener(
                new SecondaryClickActionListener(dutyNote, 8));
        ((ImageButton) holder.binding.deleteDutyNoteImageButton).setOnClickListener(
                new ClickActionListener(dutyNote, 10));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        Intrinsics.checkNotNullParameter(root, "root");

        View inflate = StringUtils.inflate(root, R.layout.item_duty_note, root, false);
        // id follows each lookup so the exception names the missing view; for example,
        // R.id.dutyNoteTextView when only that view is absent.
        int id = R.id.deleteDutyNoteImageButton;
        ImageButton deleteDutyNoteImageButton = (ImageButton)
                ViewBindings.findChildViewById(inflate, R.id.deleteDutyNoteImageButton);
        if (deleteDutyNoteImageButton != null) {
            id = R.id.dutyNoteTextView;
            TextView dutyNoteTextView = (TextView)
                    ViewBindings.findChildViewById(inflate, R.id.dutyNoteTextView);
            if (dutyNoteTextView != null) {
                id = R.id.editDutyNoteImageButton;
                ImageButton editDutyNoteImageButton = (ImageButton)
                        ViewBindings.findChildViewById(inflate, R.id.editDutyNoteImageButton);
                if (editDutyNoteImageButton != null) {
                    return new DutyNoteViewHolder(new FaqBinding(
                            (ConstraintLayout) inflate,
                            deleteDutyNoteImageButton,
                            dutyNoteTextView,
                            editDutyNoteImageButton,
                            3
                    ));
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public DutyNoteAdapter() {
        this.dutyNotes = new ArrayList<>();
    }

    /**
     * Bit 1 of mask replaces the argument with a new empty list; otherwise the list is kept as
     * given, not copied.
     */
    public DutyNoteAdapter(ArrayList dutyNotes, int mask) {
        super();
        if ((mask & 1) != 0) dutyNotes = new ArrayList();
        Intrinsics.checkNotNullParameter(dutyNotes, "dutyNotes");

        this.dutyNotes = dutyNotes;
    }

    @Override
    public int getItemCount() {
        return dutyNotes.size();
    }

    public static final class DutyNoteViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;

        public final FaqBinding binding;

        public DutyNoteViewHolder(FaqBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
