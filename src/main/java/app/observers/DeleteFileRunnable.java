/*
 * Asks the server to delete one uploaded file by id and posts the outcome to the view model's
 * deleteResult. A failed call posts Error, a reply whose body or data is missing posts Error with
 * the HTTP status, and any other reply posts Success with the returned JSON object. run blocks on
 * execute(), so it belongs on a background thread.
 */
package app.observers;

import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Response;

import app.base.ApiResult;

import app.repository.StatisticsNewRepository;

import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileRunnable implements Runnable {

    public final AssignmentExecutionViewModel viewModel;

    public final int fileId;

    @Override
    public final void run() {
        AssignmentExecutionViewModel viewModel = this.viewModel;
        int fileId = this.fileId;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        StatisticsNewRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        Response<ApiResult<JSONObject>> response;
        Result result;
        try {
            response = repository.service.getWebApi().assignmentDeleteFile("AssignmentServis.obrisiFajl", "", repository.service.getSavedKey(), 1, fileId).execute();
        } catch (Throwable e) {
            result = new Result.Error(e);
            viewModel.deleteResult.postValue(result);
            return;
        }
        ApiResult apiResult = response.body();
        JSONObject data;
        if (apiResult != null) {
            data = (JSONObject) apiResult.data;
        } else {
            data = null;
        }
        // Covers both a missing body, which Retrofit returns for a non-2xx reply, and a body whose
        // data is null. For example, a 404 reply posts an Error reading Empty response body, HTTP
        // 404.
        if (data == null) {
            result = new Result.Error(new IllegalStateException("Empty response body, HTTP " + response.code()));
            viewModel.deleteResult.postValue(result);
            return;
        }
        // Only a non-null data object reaches Success, so observers never receive a Success
        // holding null.
        result = new Result.Success<>(data);
        viewModel.deleteResult.postValue(result);
    }

    public DeleteFileRunnable(AssignmentExecutionViewModel assignmentExecutionViewModel, int fileId) {
        this.viewModel = assignmentExecutionViewModel;
        this.fileId = fileId;
    }
}
