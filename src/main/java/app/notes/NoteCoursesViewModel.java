/*
 * Loads the list of courses that have notes and exposes it as LiveData. fillCourses calls the web
 * API synchronously through the CourseParser's WebApiManager. It then posts a Result: Success with
 * the list, or Error holding either the thrown exception or the server's error object. Factory
 * builds the model with its repository and executor for ViewModelProvider.
 */
package app.notes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.ApiResult;
import app.base.WebApiManager;
import app.state.ApiError;
import app.state.Result;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class NoteCoursesViewModel extends ViewModel {
    /**
     * The same object as noteCoursesLiveData, typed read-only for observers.
     */
    public final LiveData<Result<ArrayList<NoteCourse>>> noteCourses;
    public final MutableLiveData<Result<ArrayList<NoteCourse>>> noteCoursesLiveData;
    public final CourseParser noteCoursesRepository;
    public final Executor executor;

    public NoteCoursesViewModel(CourseParser noteCoursesRepository, Executor executor) {
        Intrinsics.checkNotNullParameter(noteCoursesRepository, "noteCoursesRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.noteCoursesRepository = noteCoursesRepository;
        this.executor = executor;
        MutableLiveData<Result<ArrayList<NoteCourse>>> mutableLiveData = new MutableLiveData<>();
        this.noteCoursesLiveData = mutableLiveData;
        this.noteCourses = mutableLiveData;
    }

    /**
     * Loads the courses that hold notes, each with its note count, and posts the result; blocks,
     * so it runs on the executor.
     */
    public void fillCourses() {
        WebApiManager api = this.noteCoursesRepository.apiClient;
        Response<ApiResult<ArrayList<NoteCourse>>> response;
        try {
            // Any throwable from building or executing the call ends as Result.Error; postValue
            // lets this method run off the main thread.
            response = api.getWebApi().noteCourses("NotesService.getNoteCourses", "", api.getSavedKey(), 1).execute();
        } catch (Throwable error) {
            this.noteCoursesLiveData.postValue(new Result.Error(error));
            return;
        }
        ApiResult<ArrayList<NoteCourse>> body = response.body();
        // A null body, as Retrofit gives for a non-2xx status, and a body with null data both post
        // an ApiError; the server's error object is passed only when a body exists.
        if (body == null || body.data == null) {
            this.noteCoursesLiveData.postValue(new Result.Error(new ApiError(body != null ? body.error : null)));
        } else {
            this.noteCoursesLiveData.postValue(new Result.Success<>(body.data));
        }
    }

    public static final class Factory implements ViewModelProvider.Factory {
        public final Executor executor;
        public final CourseParser repository;

        public Factory(CourseParser repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // True for NoteCoursesViewModel and for its supertypes such as ViewModel, so either
            // request gets a new instance; any other class throws.
            if (modelClass.isAssignableFrom(NoteCoursesViewModel.class)) {
                return (T) new NoteCoursesViewModel(this.repository, this.executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
