/*
 * Fetches one assignment's raw JSON by id and posts it to assignmentData as Success with a
 * JSONObject. Network failures post Error, while a missing or unparsable body posts Result.Empty,
 * so observers see three distinct outcomes. The call blocks on execute() and must run off the main
 * thread.
 */
package app.observers;

import android.util.Log;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.repository.StatisticsNewRepository;

import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

public final class FetchAssignmentDataRunnable implements Runnable {
    public final AssignmentExecutionViewModel viewModel;
    public final int assignmentId;

    @Override
    public final void run() {
        try {
            AssignmentExecutionViewModel viewModel = this.viewModel;
            int assignmentId = this.assignmentId;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            StatisticsNewRepository repository = viewModel.repository;
            Objects.requireNonNull(repository);
            Response<ResponseBody> response;
            Result result;
            try {
                response = repository.service.getWebApi().assignmentDataTask("AssignmentServis.vratiAssignment", "", repository.service.getSavedKey(), 1, assignmentId).execute();
            } catch (Throwable e) {
                // Failures in building or sending the call land here and post Error, which stays
                // distinct from the Empty used for bad bodies.
                result = new Result.Error(e);
                viewModel.assignmentData.postValue(result);
                return;
            }
            try {
                ResponseBody responseBody = response.body();
                String body;
                if (responseBody != null) {
                    body = responseBody.string();
                } else {
                    body = null;
                }
                // A null body throws NullPointerException here, which the catch below maps to
                // Empty before new JSONObject is reached.
                Intrinsics.checkNotNull(body);
                JSONObject object = new JSONObject(body);
                result = new Result.Success<>(object);
            } catch (JSONException | NullPointerException e) {
                Log.e("DlsGetAssignmentDataTas", "doInBackground: ", e);
                result = Result.Empty.INSTANCE;
            }
            viewModel.assignmentData.postValue(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public FetchAssignmentDataRunnable(AssignmentExecutionViewModel assignmentExecutionViewModel, int assignmentId) {
        this.viewModel = assignmentExecutionViewModel;
        this.assignmentId = assignmentId;
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
