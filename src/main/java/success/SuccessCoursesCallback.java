package success;

import android.app.Application;
import android.widget.Toast;

import java.util.ArrayList;

import app.base.ApiCallback;

public final class SuccessCoursesCallback extends ApiCallback {
    public final SuccessCoursesViewModel viewModel;

    public SuccessCoursesCallback(SuccessCoursesViewModel successCoursesViewModel, Application application) {
        super(application);
        viewModel = successCoursesViewModel;
    }

    @Override
    public final void showError(int i, String errorMessage, Throwable th) {
        // After the toast, mutableCourses still gets a fresh empty list,
        // so a failure also hands the screen a list.
        Toast.makeText(viewModel.getApplication(), errorMessage, Toast.LENGTH_SHORT).show();
        viewModel.mutableCourses.setValue(new ArrayList<>());
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList arrayList = (ArrayList)obj;
        viewModel.mutableCourses.setValue(arrayList);
    }
}
