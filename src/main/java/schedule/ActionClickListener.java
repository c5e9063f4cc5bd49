/*
 * Dispatches clicks from four different screens through one View.OnClickListener. The constructor
 * stores two context objects and an action code, and onClick casts those objects to the types that
 * code expects before acting. Codes 0, 1 and 2 select the bottom sheet, download cancel and
 * download play handlers, and any other value opens the note editing dialog. The three fields are
 * final, so each instance serves one handler for its whole life.
 */
package schedule;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.binding2.ScheduleActivityBinding;
import app.download.DownloadItem;
import app.download.MyDownloadAdapter;
import app.notes.Note;
import app.notes.NotesAdapter;
import app.notes.UpdateNoteDialogFragment;

import com.selmetec.dls.features.learning_support.schedule.ScheduleActivity;
import com.selmetec.dls.features.offlinevideo.DownloadingView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Shared click listener; {@code action} selects which click handler runs. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0, 1 and 2 falls to the note dialog
     * branch.
     */
    public final int action;

    /**
     * The activity, download listener, download view holder or note, depending on action; onClick
     * casts it, so an object that does not match the action fails with ClassCastException at click
     * time, not at construction.
     */
    public final Object first;

    /**
     * The bottom sheet behavior, downloading view, download item or note view holder, paired with
     * first according to action.
     */
    public final Object second;

    public ActionClickListener(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ScheduleActivity activity = (ScheduleActivity) this.first;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.second;
                // Each branch rejects a null context object before touching it, so a bad pairing
                // fails at the start of the click.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheetBehavior, "$bottomSheetBehavior");
                ScheduleActivityBinding binding = activity.binding;
                // The binding may not be set yet; reading it too early throws an
                // uninitialized-property exception here instead of a NullPointerException on the
                // button.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The button is hidden before the sheet expands; state 3 is
                // BottomSheetBehavior.STATE_EXPANDED.
                binding.floatingButton.hide();
                bottomSheetBehavior.setState(3);
                return;
            }
            case 1: {
                DownloadingView.DownloadListener listener = (DownloadingView.DownloadListener) this.first;
                DownloadingView downloadingView = (DownloadingView) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadingView, "this$0");
                DownloadItem downloadItem = downloadingView.myDownload;
                // The view's current download must be set by the time cancel is clicked; a null
                // item throws here and never reaches the listener.
                kotlin.jvm.internal.Intrinsics.checkNotNull(downloadItem);
                listener.onCancelDownload(downloadItem);
                return;
            }
            case 2: {
                MyDownloadAdapter.MyDownloadViewHolder holder = (MyDownloadAdapter.MyDownloadViewHolder) this.first;
                DownloadItem myDownload = (DownloadItem) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myDownload, "$myDownload");
                // Forwards the item captured when this listener was created to the holder's
                // listener.
                holder.listener.onPlayClick(myDownload);
                return;
            }
            default: {
                Note note = (Note) this.first;
                NotesAdapter.NoteViewHolder holder = (NotesAdapter.NoteViewHolder) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(note, "$note");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                // The note goes in as a Parcelable under "extra_note"; setting the arguments
                // before show lets the fragment manager restore them if the dialog is recreated.
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_note", note);
                UpdateNoteDialogFragment dialog = new UpdateNoteDialogFragment();
                dialog.setArguments(bundle);
                FragmentManager fragmentManager = holder.fragmentManager;
                dialog.show(fragmentManager, UpdateNoteDialogFragment.TAG);
                return;
            }
        }
    }
}
