package app.listing;

import app.base.ApiCallback;

import y.d_2;

public final class ListingSendCallback extends ApiCallback {
    public final ListingViewModel viewModel;

    public ListingSendCallback(ListingViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void showError(int code, String errorMessage, Throwable throwable) {
        d_2.j(errorMessage, "errorMessage");
        // On error null is published, so observers of sendLiveData must treat null as a failed
        // send.
        this.viewModel.sendState.j(null);
    }

    @Override
    public void onSuccess(Object data) {
        ListingSend result = (ListingSend) data;
        d_2.j(result, "data");
        this.viewModel.sendState.j(result);
    }
}
