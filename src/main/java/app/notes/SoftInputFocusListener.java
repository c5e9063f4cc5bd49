/*
 * Focus listener shared by two dialog fragments, which picks its behavior by mode: mode 0 treats
 * owner as AddNoteDialog, and any other mode treats it as UpdateNoteDialogFragment. In both cases,
 * gaining focus clears window flags and requests a visible soft input, while losing focus requests
 * a hidden one. The owner's dialog and window are fetched again on each event, and if either is
 * missing the call ends with no soft-input change.
 */
package app.notes;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SoftInputFocusListener implements View.OnFocusChangeListener {
    /**
     * Typed as Object and cast according to mode, so an owner that does not match its mode throws
     * ClassCastException on the first focus change.
     */
    public final Object owner;
    /**
     * 0 selects the AddNoteDialog branch; any other value selects the UpdateNoteDialogFragment
     * branch.
     */
    public final int mode;

    public SoftInputFocusListener(DialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // Shows the soft keyboard while the field has focus and hides it otherwise.
    public final void onFocusChange(View view, boolean hasFocus) {
        int softInputMode;
        Window win;
        switch (this.mode) {
            case 0: {
                DialogFragment fragment = (AddNoteDialog) this.owner;
                String TAG = AddNoteDialog.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    Dialog dlg = fragment.getDialog();
                    if (dlg != null) {
                        Window w = dlg.getWindow();
                        if (w != null) {
                            // FLAG_NOT_FOCUSABLE | FLAG_ALT_FOCUSABLE_IM
                            w.clearFlags(131080);
                        }
                    }
                    // Fetched again after the flags are cleared. If the dialog or window is gone,
                    // the flags may have been cleared but no soft-input mode is set.
                    Dialog dlg2 = fragment.getDialog();
                    if (dlg2 == null) {
                        return;
                    }
                    win = dlg2.getWindow();
                    if (win == null) {
                        return;
                    }
                    // 4 is SOFT_INPUT_STATE_VISIBLE in WindowManager.LayoutParams.
                    softInputMode = 4;
                } else {
                    Dialog dlg = fragment.getDialog();
                    if (dlg == null) {
                        return;
                    }
                    win = dlg.getWindow();
                    if (win == null) {
                        return;
                    }
                    // 2 is SOFT_INPUT_STATE_HIDDEN in WindowManager.LayoutParams.
                    softInputMode = 2;
                }
                // Applied only after both the dialog and its window were found non-null.
                win.setSoftInputMode(softInputMode);
                return;
            }
            // Handles every mode other than 0, with the same sequence of steps as the first
            // branch.
            default: {
                DialogFragment fragment = (UpdateNoteDialogFragment) this.owner;
                UpdateNoteDialogFragment nullInstance = UpdateNoteDialogFragment.newInstance;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    Dialog dlg = fragment.getDialog();
                    if (dlg != null) {
                        Window w = dlg.getWindow();
                        if (w != null) {
                            // FLAG_NOT_FOCUSABLE | FLAG_ALT_FOCUSABLE_IM
                            w.clearFlags(131080);
                        }
                    }
                    // Re-fetched for the same reason as in the first branch. A missing dialog or
                    // window ends the call.
                    Dialog dlg2 = fragment.getDialog();
                    if (dlg2 == null) {
                        return;
                    }
                    win = dlg2.getWindow();
                    if (win == null) {
                        return;
                    }
                    // Visible state, the same value as in the first branch.
                    softInputMode = 4;
                } else {
                    Dialog dlg = fragment.getDialog();
                    if (dlg == null) {
                        return;
                    }
                    win = dlg.getWindow();
                    if (win == null) {
                        return;
                    }
                    // Hidden state, the same value as in the first branch.
                    softInputMode = 2;
                }
                win.setSoftInputMode(softInputMode);
                return;
            }
        }
    }
}
