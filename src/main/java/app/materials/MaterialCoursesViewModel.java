/*
 * Loads the student's material courses over the web API and holds the result for the courses
 * screen across configuration changes. loadCourses makes a blocking request, normalizes the
 * courses field into a JSON array, parses it into ScheduleData and posts a Resource to
 * coursesResult, which the screen reads through coursesData. The API client and a four-thread pool
 * are created lazily, and the pool is shut down when the view model is cleared.
 */
package app.materials;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;

import kotlin.LazyKt;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base.Resource;
import app.base.ScheduleData;
import app.base.WebApiManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class MaterialCoursesViewModel extends AndroidViewModel {
    public final MutableLiveData<Resource<ScheduleData>> coursesResult;
    public final LiveData<Resource<ScheduleData>> coursesData;
    /**
     * Resolves the WebApiManager for this application through WebApiProvider on the first
     * getValue().
     */
    public final Lazy apiHolder;
    /**
     * A four-thread pool from CoursesExecutorFactory, built when first read.
     */
    public final Lazy executorService;

    @Override
    public void onCleared() {
        // Reading the lazy value creates the pool if it was never used. shutdown then lets queued
        // tasks finish while refusing new ones.
        Object value = this.executorService.getValue();
        ((ExecutorService) value).shutdown();
    }

    public MaterialCoursesViewModel(Application application) {
        super(application);

        // The lazy holders are set in the constructor. WebApiProvider is an inner class, so it can
        // call getApplication() when first invoked.
        this.apiHolder = LazyKt.lazy((Function0) (new WebApiProvider()));
        this.executorService = LazyKt.lazy(CoursesExecutorFactory.INSTANCE);
        coursesResult = new MutableLiveData<>();
        coursesData = coursesResult;
    }

    private final class WebApiProvider extends Lambda implements Function0 {
        WebApiProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return WebApiManager.getInstance(MaterialCoursesViewModel.this.getApplication());
        }
    }

    /**
     * Fetches the student's courses for the lecture materials into coursesResult. Runs on the
     * executor: execute() blocks. An empty code and message mean success.
     */
    public final void loadCourses() {
        WebApiManager api = (WebApiManager) apiHolder.getValue();
        retrofit2.Response<okhttp3.ResponseBody> response;
        try {
            // execute() runs the call on the current thread. An IOException means no response and
            // is posted with an empty code and the internet-connection message.
            response = api.getWebApi().getCourseMaterial("MaterijaliServis.getKurseve", "", api.getSavedKey(), 1).execute();
        } catch (java.io.IOException e) {
            coursesResult.postValue(new Resource<>((ScheduleData) null, "", getApplication().getString(com.selmetec.iss.R.string.error_message_internet_connection)));
            return;
        }
        // An unsuccessful status and an empty body both post the HTTP code, e.g. "500", with the
        // response message.
        if (!response.isSuccessful() || response.body() == null) {
            coursesResult.postValue(new Resource<>((ScheduleData) null, String.valueOf(response.code()), response.message()));
            return;
        }
        try {
            // Only result.courses is kept from the response.
            JSONObject result = new JSONObject(response.body().string()).getJSONObject("result");
            JSONObject courses = new JSONObject();
            // courses may be absent, a single object or an array. toJsonArray turns these into [],
            // [obj] or the array itself, so a single course still parses as a list of one.
            courses.put("courses", toJsonArray(result.opt("courses")));
            coursesResult.postValue(new Resource<>(new com.google.gson.Gson().fromJson(courses.toString(), ScheduleData.class), "", ""));
        } catch (org.json.JSONException | java.io.IOException e) {
            coursesResult.postValue(new Resource<>((ScheduleData) null, "", getApplication().getString(com.selmetec.iss.R.string.error_message_json)));
        }
    }

    /**
     * null and any non-JSON value give a new empty array, an object is wrapped in a one-element
     * array, and an array is returned unchanged.
     */
    public final JSONArray toJsonArray(Object json) {
        JSONArray jsonArray;
        if (json == null) {
            jsonArray = new JSONArray();
        } else if (json instanceof JSONObject) {
            jsonArray = new JSONArray();
            jsonArray.put(json);
        } else if (json instanceof JSONArray) {
            jsonArray = (JSONArray) json;
        } else {
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }
}
