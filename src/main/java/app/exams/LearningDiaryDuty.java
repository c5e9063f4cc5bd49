package app.exams;

import android.content.Context;

import app.base.ApiResponse;
import app.base.BaseLoader;
import app.api.ExamScheduleResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * Loads the exam dates of the current examination terms. The result is the server's response, or null when the call fails.
 */
public class LearningDiaryDuty extends BaseLoader<Response<ApiResponse<ExamScheduleResponse>>> {

    public LearningDiaryDuty(Context context) {
        super(context);
    }

    @Override
    public Response<ApiResponse<ExamScheduleResponse>> loadInBackground() {
        try {
            return webApi.examSchedule("IspitiServis.getIspitniRokovi", "", manager.getSavedKey(), 1).execute();
        } catch (IOException e) {
            return null;
        }
    }
}
