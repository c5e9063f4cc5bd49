/*
 * Saves edited text for an assignment task by id and posts the returned Assignment to the shared
 * saveResult. A failed call, a missing body and missing data each end in Error, so saveResult
 * observers see the same outcome shape as for sent answers. execute() blocks, so run must be
 * called off the main thread.
 */
package app.observers;

import java.util.Objects;

import retrofit2.Response;

import app.base.ApiResult;

import app.model2.Assignment;

import app.repository.StatisticsNewRepository;

import app.state.Result;

import kotlin.jvm.internal.Intrinsics;

public final class SaveTaskRunnable implements Runnable {
    public final AssignmentExecutionViewModel viewModel;
    public final String textContent;
    public final int taskId;

    @Override
    public final void run() {
        AssignmentExecutionViewModel viewModel = this.viewModel;
        String textContent = this.textContent;
        int taskId = this.taskId;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(textContent, "$txtContent");
        StatisticsNewRepository repository = viewModel.repository;
        Objects.requireNonNull(repository);
        Response<ApiResult<Assignment>> response;
        Result result;
        try {
            // zapamtiIzmene receives textContent followed by taskId, the same order the answer
            // call uses for its answer and assignment id.
            response = repository.service.getWebApi().assignmentSaveTask("AssignmentServis.zapamtiIzmene", "", repository.service.getSavedKey(), 1, textContent, taskId).execute();
        } catch (Throwable e) {
            result = new Result.Error(e);
            viewModel.saveResult.postValue(result);
            return;
        }
        ApiResult apiResult = response.body();
        Assignment assignment;
        if (apiResult != null) {
            assignment = (Assignment) apiResult.data;
        } else {
            assignment = null;
        }
        if (assignment == null) {
            // Unlike the delete and upload runnables, this Error carries a bare
            // NullPointerException with no message or HTTP code.
            viewModel.saveResult.postValue(new Result.Error(new NullPointerException()));
            return;
        }
        result = new Result.Success<>(assignment);
        // Only a non-null Assignment reaches Success.
        viewModel.saveResult.postValue(result);
    }

    public SaveTaskRunnable(AssignmentExecutionViewModel assignmentExecutionViewModel, String textContent, int taskId) {
        this.viewModel = assignmentExecutionViewModel;
        this.textContent = textContent;
        this.taskId = taskId;
    }
}
