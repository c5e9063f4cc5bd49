package app.notes;

import android.util.Log;

import app.base.ApiResult;
import app.dortafen.model.ExtendErrorResponse;
import app.dortafen.model.ProgramViewModel;
import app.state.ApiError;
import app.state.Result;

import t7.AudioFocusManager;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;

import y.Intrinsics;

/**
 * Runs one of three jobs chosen by type: 0 loads notes, 1 pauses a course, and any other value
 * handles an audio focus change. target must match the chosen job, or the cast throws.
 */
public final class BackgroundTask implements Runnable {
    // Selects which job run() performs on the target.
    public final int type;
    public final Object target;
    /**
     * For types 0 and 1 this is the last API parameter. Otherwise it is the focus change code.
     */
    public final int argument;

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
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                NotesRepository repository = viewModel.notesRepository;
                Objects.requireNonNull(repository);
                Response<ApiResult<ArrayList<Note>>> response;
                Result result;
                // Any throwable from the call is posted as Result.Error. postValue is used because
                // run() may execute off the main thread.
                try {
                    response = repository.apiClient.getWebApi().notes("NotesService.getAllNotesByUser", "", repository.apiClient.getPk(), 1, argument).execute();
                } catch (Throwable e) {
                    result = new Result.Error(e);
                    viewModel.notesLiveData.postValue(result);
                    return;
                }
                ApiResult body = response.body();
                ArrayList data;
                if (body != null) {
                    data = (ArrayList) body.data;
                } else {
                    data = null;
                }
                // A missing body and a body without data both become Result.Error. The error
                // details are null when there is no body.
                if (data == null) {
                    ApiResult errorBody = response.body();
                    ApiResult.ErrorDetails details = errorBody != null ? errorBody.error : null;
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
                    response = repository.apiClient.getWebApi().pauseCourse("PauziranjeKursevaServis.PauzirajKurs", "", repository.apiClient.getPk(), 1, argument)
                            .execute();
                } catch (Throwable e) {
                    result = new Result.Error(e);
                    viewModel.pauseResult.postValue(result);
                    return;
                }
                // A null body or null data throws here, and nothing is posted to pauseResult.
                Object body = response.body();
                Intrinsics.checkNotNull(body);
                ExtendErrorResponse data = (ExtendErrorResponse) ((ApiResult) body).data;
                Intrinsics.checkNotNull(data);
                result = new Result.Success<>(data);
                viewModel.pauseResult.postValue(result);
                return;
            }
            default: {
                AudioFocusManager.AudioFocusListener listener = (AudioFocusManager.AudioFocusListener) this.target;
                int focusChange = this.argument;
                AudioFocusManager manager = listener.this$0;
                Objects.requireNonNull(manager);
                // i is used only as the true value in the condition below.
                int i = 1;
                // AudioManager focus codes apply here. -3 and -2 are transient losses, -1 is a
                // full loss and 1 is a gain. Any other code is only logged.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            Log.w("AudioFocusManager",
                                    new StringBuilder(38).append("Unknown focus change type: ").append(focusChange)
                                    .toString());
                        } else {
                            manager.d(1);
                            manager.b(1);
                        }
                    } else {
                        manager.b(-1);
                        manager.a();
                    }
                } else {
                    int state;
                    // For -3, state 2 is used only when attributes exist and p is 1. A null
                    // attributes value, or any other p, gives state 3 without calling b(0).
                    if (focusChange != -2) {
                        v7.d_2 attributes = manager.d;
                        if ((attributes == null || attributes.p != 1 ? 0 : i) == 0) {
                            state = 3;
                        } else {
                            manager.b(0);
                            state = 2;
                        }
                    } else {
                        manager.b(0);
                        state = 2;
                    }
                    manager.d(state);
                }
                return;
            }
        }
    }
}
