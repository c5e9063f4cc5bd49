/*
 * Handles a tap on a dialog button for one of two screens, chosen by kind. The first screen
 * submits the answer typed on an assignment screen. It copies the answer field's text into the
 * activity's assignment and shows a warning dialog when that text is empty. Otherwise it shows the
 * progress bar, attaches a ScreenObserver to the view model's save result and queues a runnable
 * with the answer and the assignment id on the view model's executor. The second screen simply
 * closes a payment dialog.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.selmetec.dls.features.assigment_execution.AssignmentExecutionActivity;
import com.selmetec.iss.R;

import app.model2.Assignment;
import app.payment.ListingPaymentDialog;

/**
 * The action is chosen by kind: 0 submits the assignment answer from an
 * AssignmentExecutionActivity, and any other value dismisses a ListingPaymentDialog. target must
 * be of the matching type, or the cast throws.
 */
public final class ConfirmAnswerListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Stored as Object so one class can serve both screens; its real type is checked only when the
     * button is tapped.
     */
    public final Object target;

    public ConfirmAnswerListener(Object target, int kind){
      this.kind = kind;
      this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
          case 0: {
            final AssignmentExecutionActivity activity = (AssignmentExecutionActivity) target;

              Intrinsics.checkNotNullParameter(activity, "this$0");
              Intrinsics.checkNotNullParameter(dialog, "dialog");
              // The confirmation dialog closes before validation, so an empty answer raises a
              // separate warning dialog instead of keeping this one open.
              dialog.dismiss();

              Editable text;
              // The lookup may return null; text then stays null, notes becomes an empty string
              // and the warning branch below is taken.
              EditText editAssignmentAnswerContent = activity.findViewById(R.id.editAssignmentAnswerContent);
              Assignment assignment = activity.assignment;
              Intrinsics.checkNotNull(assignment);
              if (editAssignmentAnswerContent != null) {
                text = editAssignmentAnswerContent.getText();
              }
              else {
                text = null;
              }

              // A missing field and an empty field both leave notes equal to "", so both end in
              // the same warning.
              assignment.notes = text == null  || (text.toString() == null)  ? "" : text.toString();
              assignment = activity.assignment;

              Intrinsics.checkNotNull(assignment);
              String answer = assignment.notes;
              Intrinsics.checkNotNullExpressionValue(answer, "assignment!!.odgovor");
              // Only length zero is rejected: an answer made only of spaces, such as "  ", has
              // length 2 and is submitted.
              if (answer.length() == 0) {
                AlertDialog.Builder todoBuilder = new AlertDialog.Builder(activity);
                todoBuilder.setTitle(activity.getString(R.string.app_name));
                todoBuilder.setIcon(R.mipmap.ic_launcher);
                todoBuilder.setMessage(activity.getString(R.string.assignment_answer_must_enter));
                todoBuilder.setPositiveButton(activity.getString(R.string.ok), null);
                todoBuilder.show();

              } else {
                ProgressBar prb = activity.progressBar;
                Intrinsics.checkNotNull(prb);
                // The progress bar is shown before any work is queued; hiding it again is left to
                // the observer attached below.
                prb.setVisibility(View.VISIBLE);
                AssignmentExecutionViewModel vm = activity.assignmentViewModel;
                if (vm == null) {
                  // throwUninitializedPropertyAccessException always throws, so the throw null
                  // that follows is never reached.
                  Intrinsics.throwUninitializedPropertyAccessException("assignmentViewModel");
                  throw null;
                }
                // Removing earlier observers first keeps repeated submissions from stacking
                // several ScreenObservers on the same LiveData, where each of them would react to
                // one save result.
                vm.saveResultLiveData.removeObservers(activity);
                vm.saveResultLiveData.observe(activity, new ScreenObserver(activity, 0));
                vm = activity.assignmentViewModel;
                if (vm == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("assignmentViewModel");
                  throw null;
                }
                Assignment assignment2 = activity.assignment;
                Intrinsics.checkNotNull(assignment2);
                answer = assignment2.notes;
                Intrinsics.checkNotNullExpressionValue(answer, "assignment!!.odgovor");
                assignment2 = activity.assignment;
                Intrinsics.checkNotNull(assignment2);
                int asID = assignment2.id;
                // The answer and id are read now and handed to the runnable by value, which is
                // queued on the view model's executor after the observer is in place.
                vm.executor.execute(new AssignmentRemoteRunnable(vm, answer, asID));
              }
              break;
            }

          default: {   // indeks 1
            // Any kind other than 0 lands here, so target must be a ListingPaymentDialog.
            final ListingPaymentDialog dialog2 = (ListingPaymentDialog) target;
            Intrinsics.checkNotNullParameter(dialog2, "this$0");
            dialog2.dismiss();
            break;
          }

        }

    }

}
