package app.exams;

import android.content.Context;

import app.base.ApiResponse;
import app.base.BaseLoader;
import app.exams.response.ScheduleResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * Loads the examination schedule. The result is the server's response, or null when the call fails.
 */
public class ScheduleLoader extends BaseLoader<Response<ApiResponse<ScheduleResponse>>> {

    public ScheduleLoader(Context context) {
        super(context);
    }

    @Override
    public Response<ApiResponse<ScheduleResponse>> loadInBackground() {
        try {
            return webApi.examinationSchedule("IspitiServis.getRasporedPolaganja", "", manager.getSavedKey(), 1).execute();
        } catch (IOException e) {
            return null;
        }
    }
}
