package app.test.data;

import android.content.DialogInterface;
import android.content.Intent;

import app.model2.Test;

import com.selmetec.dls.features.test.TestExecutionActivity;
import com.selmetec.dls.features.test.TestResultsActivity;

/**
 * Buttons of the finished test's dialog, chosen by kind: 0 opens the corrected answers.
 */
public final class ResultsDialogClickListener implements DialogInterface.OnClickListener {

    public final TestExecutionActivity activity;
    public final Test test;
    public final int kind;

    public ResultsDialogClickListener(TestExecutionActivity activity, Test test, int kind) {
        this.activity = activity;
        this.test = test;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default: {
                dialog.dismiss();
                Intent intent = new Intent(activity, TestResultsActivity.class);
                intent.putExtra("test", test);
                intent.putExtra("timer", activity.getUseTimer());
                activity.startActivity(intent);
                break;
            }
        }
    }
}
