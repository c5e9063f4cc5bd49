package app.menu;

import android.app.Application;

import app.base.ApiCallback;

/**
 * Receives whether the material links service is active and stores it in the view model; an
 * error stores false.
 */
public final class MaterialLinksCallback extends ApiCallback<Boolean> {
    public final MainViewModel viewModel;

    public MaterialLinksCallback(MainViewModel mainViewModel, Application application) {
        super(application);
        this.viewModel = mainViewModel;
    }

    @Override
    public void showError(int resId, String message, Throwable t) {
        viewModel.materialLinksActive.setValue(false);
    }

    @Override
    public void onSuccess(Boolean active) {
        viewModel.materialLinksActive.setValue(active);
    }
}
