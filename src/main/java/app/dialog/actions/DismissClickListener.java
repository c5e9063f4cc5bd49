/*
 * Dismisses a dialog on any button tap. The kind field only separates the two shared instances, 0
 * for the thread list and any other value for the chart, and both end by calling dismiss.
 */
package app.dialog.actions;

import android.content.DialogInterface;

import com.selmetec.dls.features.learning_support.eduwall.EduWallThreadListActivity;
import com.selmetec.dls.features.user_services.statisticsnew.StatisticsChartActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener chartDismissListener = new DismissClickListener(1);
    public static final DismissClickListener threadDismissListener = new DismissClickListener(0);

    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                int index = EduWallThreadListActivity.INITIAL_CODE;
                dialog.dismiss();
                return;
            }
            default: {
                int DEFAULT_INDEX = StatisticsChartActivity.DEFAULT_MODE;

                // For the chart instance, a null dialog throws here before dismiss is reached; the
                // thread-list branch has no such check.
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                return;
            }
        }
    }
}
