package success;

import android.app.Application;
import android.widget.Toast;

import java.util.ArrayList;

import app.base.ApiCallback;

public final class SuccessModulesCallback extends ApiCallback {
    public final SuccessModulesViewModel viewModel;

    public SuccessModulesCallback(SuccessModulesViewModel successModulesViewModel, Application application) {
        super(application);
        viewModel = successModulesViewModel;
    }

    @Override
    public final void showError(int i, String errorMessage, Throwable th) {
        // After the toast, mutableModules still gets a fresh empty list,
        // so a failure also hands the screen a list.
        Toast.makeText(viewModel.getApplication(), errorMessage, Toast.LENGTH_SHORT).show();
        viewModel.mutableModules.setValue(new ArrayList<>());
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList arrayList = (ArrayList)obj;
        viewModel.mutableModules.setValue(arrayList);
    }
}
