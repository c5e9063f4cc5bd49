package app.repository;

import app.base.ApiResult;
import app.notes.NotesRepository;
import app.state.ApiError;
import app.state.Result;
import app.statistics.StatisticsResponse;

import java.util.Objects;

import retrofit2.Response;

/**
 * Loads one course's statistics (StatistikaNoviServis.getStatistikuZaKurs). It runs a blocking
 * Retrofit execute(), so it must run off the main thread. Every outcome is handed to
 * mutableResult.
 */
public final class CourseStatisticsTask implements Runnable {

    public final Object receiver;
    public final Object argument;

    public CourseStatisticsTask(CourseStatisticsViewModel obj, String obj2) {
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        ApiResult.ApiError apiError = null;
        CourseStatisticsViewModel courseStatisticsViewModel = (CourseStatisticsViewModel) this.receiver;
        String str = (String) this.argument;

        NotesRepository notesRepository = courseStatisticsViewModel.repository;
        Objects.requireNonNull(notesRepository);
        Response<ApiResult<StatisticsResponse>> response2;
        try {
            response2 = notesRepository.apiClient.getWebApi().statisticsCourseNew("StatistikaNoviServis.getStatistikuZaKurs", "", notesRepository.apiClient.getSavedKey(), 1, str).execute();
        } catch (Throwable e) {
            Result.Error error2 = new Result.Error(e);
            courseStatisticsViewModel.mutableResult.postValue(error2);
            return;
        }
        StatisticsResponse response = null;
        ApiResult<StatisticsResponse> body = response2.body();
        if (body != null) {
            response = body.data;
        }
        // A missing body or missing data is an error. It wraps the body's error, or null when
        // there is no body at all.
        if (response == null) {
            ApiResult<StatisticsResponse> body2 = response2.body();
            Result.Error error = new Result.Error(new ApiError(body2 != null ? body2.error : apiError));
            courseStatisticsViewModel.mutableResult.postValue(error);
            return;
        }
        Result.Success success = new Result.Success(response);
        courseStatisticsViewModel.mutableResult.postValue(success);
    }
}
