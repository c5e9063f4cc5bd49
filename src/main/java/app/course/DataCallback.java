/*
 * Delivers the result of a program-certificate API call to DataViewModel. A success publishes the
 * received response, and a failure publishes a new ProgramCertResponse built from true and the
 * error message, so observers read both outcomes from one LiveData.
 */
package app.course;

import app.base.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DataCallback extends ApiCallback<ProgramCertResponse> {
    public final DataViewModel viewModel;

    public DataCallback(DataViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void showError(int errorCode, String errorMessage, Throwable throwable) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // LiveData.setValue must be called on the main thread. Any errorCode and throwable are
        // dropped; only the message reaches observers.
        viewModel.stateLiveData.setValue(new ProgramCertResponse(true, errorMessage));
    }

    @Override
    public void onSuccess(ProgramCertResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        viewModel.stateLiveData.setValue(data);
    }
}
