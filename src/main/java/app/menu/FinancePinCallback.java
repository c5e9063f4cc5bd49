package app.menu;

import app.base.ApiCallback;
import app.finance2.FinancePin;

/**
 * Receives the main screen's finance PIN answer and stores it in the view model; an error stores
 * null, which keeps the finance drawer item hidden.
 */
public final class FinancePinCallback extends ApiCallback<FinancePin> {
    public final MainViewModel viewModel;

    public FinancePinCallback(MainViewModel mainViewModel) {
        super(null);
        this.viewModel = mainViewModel;
    }

    @Override
    public void showError(int resId, String message, Throwable t) {
        viewModel.messageData.setValue(null);
    }

    @Override
    public void onSuccess(FinancePin financePin) {
        viewModel.messageData.setValue(financePin);
    }
}
