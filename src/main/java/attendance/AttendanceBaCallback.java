/*
 * Handles the attendance request started by the fragment and moves its outcome into the view
 * model's LiveData. Success publishes the parsed AttendanceBa. An error shows a short toast,
 * publishes null and then drops the LiveData.
 */
package attendance;

import android.app.Application;
import android.widget.Toast;

import app.base.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceBaCallback extends ApiCallback<AttendanceBa>{
    public final  AttendanceBaViewModel viewModel;

    public AttendanceBaCallback(AttendanceBaViewModel viewModel,  Application app) {
        super(app);
        this.viewModel = viewModel;
    }

    @Override
    public void showError(int stringId, final String errorMessage, Throwable t) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Toast.makeText(viewModel.getApplication(), errorMessage, Toast.LENGTH_SHORT ).show();
        // Publishing null first lets the current observer hide its progress indicator. Clearing
        // the field afterwards makes the next onViewCreated build a new LiveData and send the
        // request again.
        viewModel.attendanceLiveData.setValue(null);
        viewModel.attendanceLiveData = null;
    }

    @Override
    public void onSuccess(AttendanceBa data) {
        Intrinsics.checkNotNullParameter(data, "data");
        viewModel.attendanceLiveData.setValue(data);
    }
}
