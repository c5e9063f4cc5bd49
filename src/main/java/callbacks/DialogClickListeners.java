package callbacks;

import android.content.DialogInterface;

/**
 * Shared dialog click listeners.
 */
public final class DialogClickListeners {

    /** For dialogs whose rows only inform: a click closes the dialog and does nothing else. */
    public static final DialogInterface.OnClickListener DEFAULT_LISTENER = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    private DialogClickListeners() {
    }
}
