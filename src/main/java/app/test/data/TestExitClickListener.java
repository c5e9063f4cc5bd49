/*
 * Closes a running test from one of two dialogs, chosen by kind. Kind 0 dismisses the dialog,
 * sends message 1005 to the activity's timer handler, sets result code 19 and finishes. Any other
 * kind dismisses and finishes without setting a result code here.
 */
package app.test.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import com.selmetec.dls.features.test.TestExecutionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TestExitClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final TestExecutionActivity activity;

    public TestExitClickListener(TestExecutionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                TestExecutionActivity localActivity = this.activity;
                TestExecutionActivity.Companion localCompanion = TestExecutionActivity.Companion;

                Intrinsics.checkNotNullParameter(localActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");

                dialog.dismiss();

                Handler handler = localActivity.getTimerHandler();
                // A null timer handler throws here, after the dialog is already dismissed but
                // before setResult and finish, so the activity stays open.
                Intrinsics.checkNotNull(handler);
                handler.sendEmptyMessage(1005);

                localActivity.setResult(19);
                localActivity.finish();

                return;
            }
            default: {
                Activity activity0 = this.activity;
                TestExecutionActivity.Companion companionObj = TestExecutionActivity.Companion;

                Intrinsics.checkNotNullParameter(activity0, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                activity0.finish();
                return;
            }
        }
    }
}
