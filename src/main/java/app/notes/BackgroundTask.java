/*
 * Runs one blocking web request for a view model and posts the outcome to that model's LiveData.
 * Case 0 fetches a course's notes through NotesViewModel's repository, and case 1 pauses a course
 * through ProgramViewModel's repository. Both jobs take the same path: a synchronous Retrofit
 * execute(), then any thrown exception becomes Result.Error. A body whose data is null becomes
 * Result.Error wrapping the server's error object, and anything else becomes Result.Success.
 * Results are sent with postValue, so run() may be called off the main thread.
 */
package app.notes;

import android.util.Log;

import app.base.ApiResult;
import app.dortafen.model.ExtendErrorResponse;
import app.dortafen.model.ProgramViewModel;
import app.state.ApiError;
import app.state.Result;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of the jobs chosen by type: 0 loads notes, 1 pauses a course; any other value does
 * nothing. target must match the chosen job, or the cast throws.
 */
public final class BackgroundTask implements Runnable {
    // Selects which job run() performs on the target.
    public final int type;
    /**
     * The view model whose repository makes the call and whose LiveData receives the result.
     */
    public final Object target;
    /**
     * The int sent as the last parameter of the request; NotesViewModel.fillNotes passes a course
     * id here.
     */
    public final int argument;

    /**
     * Parameter order is target, argument, type, which differs from the field order;
     * NotesViewModel calls new BackgroundTask(this, courseId, 0).
     */
    public BackgroundTask(Object obj, int i, int type) {
        this.type = type;
        this.target = obj;
        this.argument = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                NotesViewModel viewModel = (NotesViewModel) this.target;
                int argument = this.argument;
                // A null target passes the cast above but fails here with NullPointerException,
                // before any request is made.
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                NotesRepository repository = viewModel.notesRepository;
                Objects.requireNonNull(repository);
                Response<ApiResult<ArrayList<Note>>> response;
                Result result;
                try {
                    // execute() runs the call on the current thread; any throwable, whether from
                    // the network or from parsing, ends the job with a Result.Error holding it.
                    response = repository.apiClient.getWebApi().notes("NotesService.getAllNotesByUser", "", repository.apiClient.getSavedKey(), 1, argument).execute();
                } catch (Throwable e) {
                    result = new Result.Error(e);
                    viewModel.notesLiveData.postValue(result);
                    return;
                }
                // Retrofit gives a null body for a non-2xx status, so such a response lands in the
                // error branch with ApiError(null).
                ApiResult body = response.body();
                ArrayList data;
                if (body != null) {
                    data = (ArrayList) body.data;
                } else {
                    data = null;
                }
                if (data == null) {
                    ApiResult errorBody = response.body();
                    // Example: a 2xx body with data null and error E posts Error(ApiError(E)),
                    // while a null body posts Error(ApiError(null)).
                    ApiResult.ApiError details = errorBody != null ? errorBody.error : null;
                    ApiError apiError = new ApiError(details);
                    result = new Result.Error(apiError);
                } else {
                    result = new Result.Success<>(data);
                }
                viewModel.notesLiveData.postValue(result);
                return;
            }
            case 1: {
                ProgramViewModel viewModel = (ProgramViewModel) this.target;
                int argument = this.argument;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                CourseParser repository = viewModel.repository;
                Objects.requireNonNull(repository);
                Response<ApiResult<ExtendErrorResponse>> response;
                Result result;
                try {
                    // Same flow as case 0, but the body's data is an ExtendErrorResponse and the
                    // result goes to resultLive.
                    response = repository.apiClient.getWebApi().pauseCourse("PauziranjeKursevaServis.PauzirajKurs", "", repository.apiClient.getSavedKey(), 1, argument)
                            .execute();
                } catch (Throwable e) {
                    result = new Result.Error(e);
                    viewModel.resultLive.postValue(result);
                    return;
                }
                // A null body or null data is posted to resultLive as Result.Error.
                ApiResult body = response.body();
                ExtendErrorResponse data = body != null ? (ExtendErrorResponse) body.data : null;
                if (data == null) {
                    ApiResult.ApiError details = body != null ? body.error : null;
                    result = new Result.Error(new ApiError(details));
                } else {
                    result = new Result.Success<>(data);
                }
                viewModel.resultLive.postValue(result);
                return;
            }
            default: {
                // The audio-focus job is ExoPlayer's own AudioFocusManager listener, a class that
                // the served library keeps package-private and runs itself; nothing here asks for
                // it, so this type does nothing.
                return;
            }
        }
    }
}
