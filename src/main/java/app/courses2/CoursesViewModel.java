/*
 * Loads the user's courses from the web API and publishes the outcome as LiveData: Loading first,
 * then either Success with one combined list or Error. Active courses are fetched before inactive
 * ones, and each inactive course is marked hidden. CourseAdapter uses that flag to send taps
 * straight to the details screen. The nested factory builds this model from a parser and an
 * executor.
 */
package app.courses2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.WebApiManager;
import app.model2.Lesson;
import app.notes.CourseParser;
import app.state.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class CoursesViewModel extends ViewModel {
    public final CourseParser repository;
    public final Executor executor;

    public final MutableLiveData<Result<List<Lesson>>> mutableCourses;

    /**
     * The same object as mutableCourses, offered for observers.
     */
    public final MutableLiveData<Result<List<Lesson>>> courses;

    public CoursesViewModel(CourseParser coursesRepository, Executor executor) {
        Intrinsics.checkNotNullParameter(coursesRepository, "coursesRepository");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.repository = coursesRepository;
        this.executor = executor;
        mutableCourses = new MutableLiveData<>();
        courses = mutableCourses;
    }

    /**
     * Fetches the active and then the inactive courses and posts them as one list. Inactive
     * courses are marked hidden. Runs on the executor: execute() blocks.
     */
    public final void loadCourses() {
        // postValue works from any thread. Posts made before the main thread runs may collapse, so
        // an observer can see only the last one.
        mutableCourses.postValue(Result.Loading.INSTANCE);
        WebApiManager api = repository.apiClient;
        try {
            List<Lesson> list = new ArrayList<>();
            // Both requests send the saved key. If the first fails, the second is never sent and
            // no partial list is posted.
            addCourses(list, api.getWebApi().getActiveCourses("JsonKursevi.getAktivneKurseve", "",
                    api.getSavedKey(), 1, "").execute(), false);
            addCourses(list, api.getWebApi().getInactiveCourses("JsonKursevi.getNeaktivneKurseve", "",
                    api.getSavedKey(), 1, "").execute(), true);
            mutableCourses.postValue(new Result.Success<>(list));
        } catch (IOException | JSONException e) {
            // Only IO and JSON failures become Error; other runtime exceptions leave the method
            // without posting anything.
            mutableCourses.postValue(new Result.Error(e));
        }
    }

    private void addCourses(List<Lesson> list, Response<ResponseBody> response, boolean inactive)
            throws IOException, JSONException {
        // A non-success code or an empty body becomes an IOException carrying the code, for
        // example "HTTP 500", which loadCourses posts as Error.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code());
        }
        // A missing or non-array result field gives null and adds nothing, while a body that is
        // not a JSON object throws JSONException.
        JSONArray result = new JSONObject(response.body().string()).optJSONArray("result");
        for (int i = 0; result != null && i < result.length(); i++) {
            Lesson course = repository.parseCourse(result.getJSONObject(i));
            course.hidden = inactive;
            list.add(course);
        }
    }

    public static final class CoursesViewModelFactory implements ViewModelProvider.Factory {
        public final CourseParser repository;
        public final Executor executor;

        public CoursesViewModelFactory(CourseParser repository, Executor executor) {
            this.repository = repository;
            this.executor = executor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // isAssignableFrom accepts CoursesViewModel itself or any supertype that is requested;
            // every other class throws.
            if (modelClass.isAssignableFrom(CoursesViewModel.class)) {
                return (T) new CoursesViewModel(repository, executor);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
