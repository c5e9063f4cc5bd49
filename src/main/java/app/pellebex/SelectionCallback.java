/*
 * Publishes the outcome of a selection request to the model's selectionLiveData. A valid reply is
 * published as is; otherwise null is posted after a toast, so observers treat null as failure.
 */
package app.pellebex;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.base.ApiCallback;

public final class SelectionCallback extends ApiCallback<OptionalSelection> {
    public final PelleBexViewModel owner;

    public SelectionCallback(PelleBexViewModel pelleBexViewModel, Application application) {
        super(application);
        this.owner = pelleBexViewModel;
    }

    @Override
    public void onSuccess(OptionalSelection optionalSelection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionalSelection, "data");
        // An invalid reply goes through showError, which toasts the message, with Error as
        // fallback, and posts null.
        if (optionalSelection.getNotValid()) {
            String errorMessage = optionalSelection.getErrorMessage();
            if (errorMessage == null) {
                errorMessage = "Error";
            }
            showError(0, errorMessage, null);
            MutableLiveData qVar = this.owner.selectionLiveData;
            kotlin.jvm.internal.Intrinsics.checkNotNull(qVar);
            qVar.setValue(null);
            return;
        }
        MutableLiveData qVar2 = this.owner.selectionLiveData;
        kotlin.jvm.internal.Intrinsics.checkNotNull(qVar2);
        qVar2.setValue(optionalSelection);
    }

    @Override
    public void showError(int i2, String str, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "errorMessage");
        // Handles both request failures reported through ApiCallback and invalid replies passed
        // from onSuccess.
        Toast.makeText(this.owner.getApplication(), str, Toast.LENGTH_SHORT).show();
        MutableLiveData qVar = this.owner.selectionLiveData;
        // Throws if the model's LiveData was never assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNull(qVar);
        qVar.setValue(null);
    }
}
