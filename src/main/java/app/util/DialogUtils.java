package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;

/**
 * Small helpers for dialogs and sizes.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a message with a title, an icon and one button. When the button is pressed the given
     * view (the field that the message is about), if any, takes the focus.
     */
    public static void showAlert(Context context, String title, int iconId, final View focusView, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(iconId)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (focusView != null) {
                            focusView.requestFocus();
                        }
                    }
                })
                .show();
    }

    /** Converts density-independent pixels to pixels. */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
