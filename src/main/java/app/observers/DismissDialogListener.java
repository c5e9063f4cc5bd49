/*
 * Supplies one shared, stateless click listener that closes whichever dialog it is attached to.
 * The single instance is built once in the static initializer and reused everywhere.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

/**
 * Dismisses the dialog it is attached to.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

    static {
        DismissDialogListener instance = new DismissDialogListener();
        INSTANCE = instance;
    }
}
