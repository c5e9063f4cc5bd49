package app.observers;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

/**
 * The listener for simple dismiss a dialog.
 */
public final class SimpleDismissListener implements DialogInterface.OnClickListener {
  /**
   * Shared instance closing the alert dialog.
   */
  public static final SimpleDismissListener closeDialog = new SimpleDismissListener(0);

  /**
   * Shared instance dismissing the alert dialog.
   */
  public static final SimpleDismissListener dismissOnly = new SimpleDismissListener(1);

  /**
   * Both branches dismiss the dialog. Kind 0 first passes dialog to Intrinsics.checkNotNullParameter, and any other value
   * dismisses directly.
   */
  public final int kind;

  public SimpleDismissListener(int kind) {
    this.kind = kind;
  }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
          case 0: {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            dialog.dismiss();
            break;
          }

          default: {
            dialog.dismiss();
            break;
          }
      }
    }

}
