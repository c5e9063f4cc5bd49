/*
 * Routes the result of an API call into ObreRaViewModel.obreRaData. A success sets the parsed
 * ObreRa, and any error sets null.
 */
package app.obrera;

import app.base.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ObreRaCallback extends ApiCallback {
    public final ObreRaViewModel viewModel;

    public ObreRaCallback(ObreRaViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void showError(int code, String errorMessage, Throwable throwable) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");

        // The code and throwable are dropped, so observers only see null and cannot tell one
        // failure from another.
        this.viewModel.obreRaData.setValue(null);
    }

    @Override
    public void onSuccess(Object data) {
        ObreRa obreRa = (ObreRa) data;
        Intrinsics.checkNotNullParameter(obreRa, "data");

        this.viewModel.obreRaData.setValue(obreRa);
    }
}
