package app.listing;

import app.base.ApiCallback;

import y.d_2;

public final class ListingCallback extends ApiCallback {
    public final ListingViewModel viewModel;

    public ListingCallback(ListingViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void showError(int code, String errorMessage, Throwable throwable) {
        d_2.j(errorMessage, "errorMessage");
        // On error null is published, so observers of listingLiveData must treat null as a failed
        // load.
        this.viewModel.listingState.j(null);
    }

    @Override
    public void onSuccess(Object data) {
        Listing result = (Listing) data;
        d_2.j(result, "data");
        this.viewModel.listingState.j(result);
    }
}
