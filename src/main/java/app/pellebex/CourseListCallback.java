/*
 * Handles the server response for the optional course list on behalf of a PelleBexViewModel. It
 * toasts a validation or request error and publishes the course list to the model's
 * courseListLiveData.
 */
package app.pellebex;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.base.ApiCallback;

public final class CourseListCallback extends ApiCallback<OptionalSelection> {
    public final PelleBexViewModel owner;

    @Override
    public void onSuccess(OptionalSelection optionalSelection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionalSelection, "data");
        // An invalid response is still published below; the toast only reports its message, with
        // Error when none is given.
        if (optionalSelection.getNotValid()) {
            Application application = this.owner.getApplication();
            String errorMessage = optionalSelection.getErrorMessage();
            if (errorMessage == null) {
                errorMessage = "Error";
            }
            Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show();
        }
        MutableLiveData qVar = this.owner.courseListLiveData;
        // Throws if the model has no LiveData, which is the case once showError below has run on
        // it.
        kotlin.jvm.internal.Intrinsics.checkNotNull(qVar);
        qVar.setValue(optionalSelection.getSelectionWrapper().getSelectionPelleBex());
    }

    @Override
    public void showError(int i2, String str, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "errorMessage");
        Toast.makeText(this.owner.getApplication(), str, Toast.LENGTH_SHORT).show();
        // Drops the LiveData instead of posting a value, so observers of the old instance get no
        // update.
        this.owner.courseListLiveData = null;
    }

    public CourseListCallback(PelleBexViewModel pelleBexViewModel, Application application) {
        super(application);
        this.owner = pelleBexViewModel;
    }
}
