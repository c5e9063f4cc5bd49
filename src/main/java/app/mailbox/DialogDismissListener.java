/*
 * Supplies dialog button listeners that dismiss the dialog they belong to; the two shared
 * instances differ only in their type value.
 */
package app.mailbox;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    public static final DialogDismissListener messageDismissListener = new DialogDismissListener(0);
    public static final DialogDismissListener testDismissListener = new DialogDismissListener(1);

    public DialogDismissListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches dismiss the dialog and ignore the clicked button index, so every type
        // value behaves the same.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                return;
        }
    }
}
