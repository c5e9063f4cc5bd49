/*
 * Routes the outcome of a send request into ListingViewModel.sendState. On success it posts the
 * decoded ListingSend; on any error it posts null, which observers must treat as a failure.
 */
package app.listing;

import app.base.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ListingSendCallback extends ApiCallback {
    public final ListingViewModel viewModel;

    public ListingSendCallback(ListingViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void showError(int code, String errorMessage, Throwable throwable) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // Posting null on every error means observers cannot tell the error code or message from
        // this value.
        this.viewModel.sendState.setValue(null);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the base class delivers a ListingSend; any other type throws
        // ClassCastException.
        ListingSend result = (ListingSend) data;
        Intrinsics.checkNotNullParameter(result, "data");
        this.viewModel.sendState.setValue(result);
    }
}
