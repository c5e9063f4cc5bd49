/*
 * Routes the outcome of a listing request into ListingViewModel.listingState. On success it posts
 * the decoded Listing; on any error it posts null, so observers see a failure as a null value.
 */
package app.listing;

import app.base.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ListingCallback extends ApiCallback {
    public final ListingViewModel viewModel;

    public ListingCallback(ListingViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void showError(int code, String errorMessage, Throwable throwable) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.viewModel.listingState.setValue(null);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the base class delivers a Listing; any other type throws
        // ClassCastException here.
        Listing result = (Listing) data;
        Intrinsics.checkNotNullParameter(result, "data");
        this.viewModel.listingState.setValue(result);
    }
}
