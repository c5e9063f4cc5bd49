package app.observers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.selmetec.dls.features.assigment_execution.AssignmentExecutionActivity;
import com.selmetec.iss.R;

import app.model2.Assignment;
import app.payment.ListingPaymentDialog;

/**
 * The action is chosen by kind: 0 submits the assignment answer from an
 * AssignmentExecutionActivity, and any other value calls K0 on a ListingPaymentDialog. target must
 * be of the matching type, or the cast throws.
 */
public final class ConfirmAnswerListener implements DialogInterface.OnClickListener {

    public final int kind;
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

              y.d_2.j(activity, "this$0");
              y.d_2.j(dialog, "dialog");
              dialog.dismiss();

              Editable text;
              EditText editAssignmentAnswerContent = activity.findViewById(R.id.editAssignmentAnswerContent);
              Assignment todoL = activity.assignment;
              y.d_2.h(todoL);
              if (editAssignmentAnswerContent != null) {
                text = editAssignmentAnswerContent.getText();
              }
              else {
                text = null;
              }

              // With no field or no text, the note is stored as an empty string, which the length
              // check below rejects.
              todoL.note = text == null  || (text.toString() == null)  ? "" : text.toString();
              todoL = activity.assignment;

              y.d_2.h(todoL);
              String todoD = todoL.note;
              y.d_2.i(todoD, "assignment!!.odgovor");
              // Only a non-empty answer is sent. An empty one shows an alert and leaves the
              // progress bar hidden.
              if (todoD.length() == 0) {
                AlertDialog.Builder todoBuilder = new AlertDialog.Builder(activity);
                todoBuilder.setTitle(activity.getString(R.string.app_name));
                todoBuilder.setIcon(R.mipmap.ic_launcher);
                todoBuilder.setMessage(activity.getString(R.string.assignment_answer_must_enter));
                todoBuilder.setPositiveButton(activity.getString(R.string.ok), null);
                todoBuilder.show();

              } else {
                ProgressBar prb = activity.progressBar;
                y.d_2.h(prb);
                prb.setVisibility(0);
                AssignmentExecutionViewModel vm = activity.assignmentViewModel;
                if (vm == null) {
                  y.d_2.q("assignmentViewModel");
                  throw null;
                }
                vm.answerResult.e(activity, new AssignmentResultObserver(activity, 0));
                vm = activity.assignmentViewModel;
                if (vm == null) {
                  y.d_2.q("assignmentViewModel");
                  throw null;
                }
                Assignment todoO = activity.assignment;
                y.d_2.h(todoO);
                todoD = todoO.note;
                y.d_2.i(todoD, "assignment!!.odgovor");
                todoO = activity.assignment;
                y.d_2.h(todoO);
                int asID = todoO.id;
                // The note and id are read again from activity.assignment, so the request carries
                // the text stored above.
                vm.executor.execute(new AssignmentRemoteRunnable(vm, todoD, asID));
              }
              break;
            }

          default: {   // indeks 1
            final ListingPaymentDialog dialog2 = (ListingPaymentDialog) target;
            y.d_2.j(dialog2, "this$0");
            dialog2.K0(false, false);
            break;
          }

        }

    }

}
