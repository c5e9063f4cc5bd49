package app.observers;

import android.view.View;

import java.io.InputStream;
import java.util.Objects;

import app.base.WebApiManager;
import app.binding2.InputViewHolder;
import app.binding2.SwitchableCallback;
import app.finance2.FinanceViewModel;
import app.finance2.FinancePinCallback;
import app.finance2.FinancePinDialog;

/**
 * The listener to click events generic view.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * The action is chosen by kind: 0 uploads an assignment file from an AssignmentFileFragment,
     * and any other value submits a finance PIN. target and argument must match the chosen case.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewClickListener(Object target, Object argument, int kind){
      this.kind = kind;
      this.target = target;
      this.argument = argument;
    }

    @Override
    public final void onClick(View it) {
      switch (kind) {
        case 0: {
          AssignmentFileFragment fragmentRef = (AssignmentFileFragment) target;
          SwitchableCallback assignmentFile = (SwitchableCallback) argument;
          y.d_2.j(fragmentRef, "this$0");
          y.d_2.j(assignmentFile, "$assignmentFile");

          AssignmentExecutionViewModel VM = fragmentRef.viewModel;
          if (VM == null) {
            y.d_2.q("assignmentViewModel");
            throw null;
          }
          int assignmentID = ((Number) fragmentRef.assignmentIdProperty.a(fragmentRef, AssignmentFileFragment.propertyDelegates[2])).intValue();
          String assignmentFileName = fragmentRef.fileName;
          // fileName must be set before the click. If it is null, y.d_2.q is called with the field
          // name and the click ends in a throw.
          if (assignmentFileName != null) {
            String assignmentFileContentType = (String) assignmentFile.source;
            y.d_2.h(assignmentFileContentType);

            byte[] assignmentFileBytes = null;
            if (((InputStream) assignmentFile.target) != null) {
              assignmentFileBytes = u2.e_2.p((InputStream) assignmentFile.target);
            }
            y.d_2.h(assignmentFileBytes);

            VM.executor.execute(new UploadFileRunnable(VM, assignmentID, assignmentFileName, assignmentFileContentType, assignmentFileBytes));
          }

          else {
            y.d_2.q("assignmentFileName");
            throw null;
          }

          break;
        }

        default: {   // section 1
          InputViewHolder input = (InputViewHolder) target;
          FinancePinDialog popup = (FinancePinDialog) argument;
          y.d_2.j(input, "$binding");
          y.d_2.j(popup, "this$0");
          String todoD = input.editText.getText().toString();
          // A PIN shorter than 4 characters only marks the field with an empty error, and nothing
          // is sent.
          if (todoD.length() < 4) {
            input.editText.setError("");
          } else {
            input.progressBar.setVisibility(0);
            FinanceViewModel vmP = (FinanceViewModel) popup.viewModel.getValue();
            Objects.requireNonNull(vmP);
            // The login request is sent only while mutablePinState.d() returns null. Otherwise the
            // tap just shows the progress bar.
            if (vmP.mutablePinState.d() == null) {
              ((WebApiManager) vmP.repository.getValue()).getWebApi()
                  .financePinLogin("FinansijeServis.Pin", "", ((WebApiManager) vmP.repository.getValue()).getSavedKey(), 1, 1, todoD)
                  .enqueue(new FinancePinCallback(vmP));
            }

          }
          break;
        }
      }

    }

}
