/*
 * Handles clicks for two views, chosen by kind. One uploads an assignment file. It reads the
 * file's content type and its whole input stream into a byte array, then queues an
 * UploadFileRunnable on the fragment's view model executor with the assignment id and file name.
 * The other checks a typed finance PIN. A PIN shorter than four characters is marked with an
 * error. Otherwise the progress bar is shown, and a PIN login request is enqueued through the web
 * API with a FinancePinCallback unless the view model already holds a PIN state.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.io.InputStream;
import java.util.Objects;

import app.base.WebApiManager;
import app.binding2.InputViewHolder;
import app.finance2.FinanceViewModel;
import app.finance2.FinancePinCallback;
import app.finance2.FinancePinDialog;

/**
 * The listener to click events generic view.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * A second value for the branch, whose type also depends on kind: the file to upload, or the
     * PIN dialog.
     */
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
          AssignmentFile assignmentFile = (AssignmentFile) argument;
          Intrinsics.checkNotNullParameter(fragmentRef, "this$0");
          Intrinsics.checkNotNullParameter(assignmentFile, "$assignmentFile");

          AssignmentExecutionViewModel VM = fragmentRef.assignmentViewModel;
          if (VM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assignmentViewModel");
            throw null;
          }
          int assignmentID = fragmentRef.getAssignmentId();
          String assignmentFileName = fragmentRef.assignmentFileName;
          // assignmentFileName must be set before the click. If it is null, Intrinsics.throwUninitializedPropertyAccessException is called with the field
          // name and the click ends in a throw.
          if (assignmentFileName != null) {
            // The file object keeps its content type in source and its data stream in target, so
            // both fields are cast to those types here.
            String assignmentFileContentType = (String) assignmentFile.source;
            Intrinsics.checkNotNull(assignmentFileContentType);

            byte[] assignmentFileBytes = null;
            if (((InputStream) assignmentFile.target) != null) {
              // The whole stream is read into memory at once, so the upload size is bounded by the
              // available heap.
              assignmentFileBytes = kotlin.io.ByteStreamsKt.readBytes((InputStream) assignmentFile.target);
            }
            // When target held no stream, the bytes stay null and this check throws before
            // anything is queued.
            Intrinsics.checkNotNull(assignmentFileBytes);

            VM.executor.execute(new UploadFileRunnable(VM, assignmentID, assignmentFileName, assignmentFileContentType, assignmentFileBytes));
          }

          else {
            Intrinsics.throwUninitializedPropertyAccessException("assignmentFileName");
            throw null;
          }

          break;
        }

        default: {
          InputViewHolder input = (InputViewHolder) target;
          FinancePinDialog popup = (FinancePinDialog) argument;
          Intrinsics.checkNotNullParameter(input, "$binding");
          Intrinsics.checkNotNullParameter(popup, "this$0");
          String pin = input.editText.getText().toString();
          // Example: "123" has length 3 and only sets an empty error on the field; "1234" goes on
          // to the request.
          if (pin.length() < 4) {
            input.editText.setError("");
          } else {
            input.progressBar.setVisibility(View.VISIBLE);
            FinanceViewModel vmP = (FinanceViewModel) popup.viewModel.getValue();
            Objects.requireNonNull(vmP);
            // The login request is sent only while mutablePinState.getValue() returns null. Otherwise the
            // tap just shows the progress bar.
            if (vmP.mutablePinState.getValue() == null) {
              ((WebApiManager) vmP.repository.getValue()).getWebApi()
                  .financePinLogin("FinansijeServis.Pin", "", ((WebApiManager) vmP.repository.getValue()).getSavedKey(), 1, 1, pin)
                  .enqueue(new FinancePinCallback(vmP));
            }

          }
          // The progress bar set above stays visible on both paths; hiding it is left to the
          // callback or to later state changes.
          break;
        }
      }

    }

}
