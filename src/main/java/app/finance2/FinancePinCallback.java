/*
 * Feeds the outcome of a finance PIN request into the view model's mutablePinState: success posts
 * the parsed FinancePin and any error posts null, which FinancePinObserver treats as a failure.
 */
package app.finance2;

import app.base.ApiCallback;

public final class FinancePinCallback extends ApiCallback {
	public final FinanceViewModel viewModel;

	public FinancePinCallback(FinanceViewModel financeViewModel) {
		super(null);
		this.viewModel = financeViewModel;
	}

	@Override
	public void showError(int code, String errorMessage, Throwable throwable) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
		this.viewModel.mutablePinState.setValue(null);
	}

	@Override
	public void onSuccess(Object object) {
		FinancePin financePin = (FinancePin)object;
		this.viewModel.mutablePinState.setValue(financePin);
	}
}
