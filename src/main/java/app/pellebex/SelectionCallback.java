package app.pellebex;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.q;

import app.base.ApiCallback;

/**
 * Publishes a saved selection. An invalid response and a transport error both end with null
 * published instead of the selection.
 */
public final class SelectionCallback extends ApiCallback<OptionalSelection> {
    public final PelleBexViewModel owner;

    public SelectionCallback(PelleBexViewModel pelleBexViewModel, Application application) {
        super(application);
        this.owner = pelleBexViewModel;
    }

    @Override
    public void onSuccess(OptionalSelection optionalSelection) {
        y.d_2.j(optionalSelection, "data");
        if (optionalSelection.getNotValid()) {
            String errorMessage = optionalSelection.getErrorMessage();
            if (errorMessage == null) {
                errorMessage = "Error";
            }
            // The invalid case reuses showError for the toast. Its message falls back to "Error"
            // when the server sends none.
            showError(0, errorMessage, null);
            q qVar = this.owner.selectionLiveData;
            y.d_2.h(qVar);
            qVar.j(null);
            return;
        }
        q qVar2 = this.owner.selectionLiveData;
        y.d_2.h(qVar2);
        // Reached only for a valid response.
        qVar2.j(optionalSelection);
    }

    @Override
    public void showError(int i2, String str, Throwable th) {
        y.d_2.j(str, "errorMessage");
        Toast.makeText(this.owner.c, str, 0).show();
        q qVar = this.owner.selectionLiveData;
        y.d_2.h(qVar);
        qVar.j(null);
    }
}
