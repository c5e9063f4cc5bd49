/*
 * Wraps a WebApiManager in a shared repository whose loadHomeworks makes a blocking homework-list
 * request and turns the outcome into a Result. getInstance fills the static instance on its first
 * call, and loadHomeworks reads the manager's web API and saved key on every call.
 */
package app.repository;

import app.base.WebApiManager;
import app.state.Result;

import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.wrappers.HWResponse;
import com.selmetec.dls.features.homework.wrappers.HWResult;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public final class StatisticsNewRepository {
    /** The shared repository, created by its first user. */
    public static StatisticsNewRepository instance;
    public static StatisticsNewRepository instanceB;
    public static StatisticsNewRepository instanceC;
    public static StatisticsNewRepository instanceD;
    public static StatisticsNewRepository instanceE;
    public static StatisticsNewRepository instanceF;
    public static StatisticsNewRepository instanceG;
    public static StatisticsNewRepository instanceH;
    public final WebApiManager service;

    /**
     * The marker argument is not read, and getInstance passes null for it.
     */
    public StatisticsNewRepository(WebApiManager webApiManager, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.service = webApiManager;
    }

    /**
     * The shared repository, created with the given manager on first use.
     */
    public static StatisticsNewRepository getInstance(WebApiManager webApiManager) {
        // Only the first call's manager is kept; later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            instance = new StatisticsNewRepository(webApiManager, null);
        }
        return instance;
    }

    public Result loadHomeworks(String str) {
        Response<HWResult<List<Homework>>> execute;
        try {
            // execute() blocks until the server answers, so this must run off the main thread;
            // anything thrown while building or running the call comes back as Result.Error.
            execute = this.service.getWebApi().homeworkList("HomeworkService.getHomeworks", "", this.service.getSavedKey(), 1, str).execute();
        } catch (Throwable th) {
            return new Result.Error(th);
        }
        HWResult<List<Homework>> body = execute.body();
        HWResponse result = body != null ? body.getResult() : null;
        // A response with no body or no result comes back as Result.Error.
        if (result == null) {
            // Retrofit gives no body for a non-2xx reply, so a 500 ends here with the message
            // "Response has no result, status 500".
            return new Result.Error(new NullPointerException("Response has no result, status " + execute.code()));
        }
        return new Result.Success<>(result);
    }
}
