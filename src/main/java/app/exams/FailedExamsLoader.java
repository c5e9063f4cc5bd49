package app.exams;

import android.content.Context;

import app.base.ApiResponse;
import app.base.BaseLoader;
import app.exams.response.FailedExamsEnvelope;

import java.io.IOException;

import retrofit2.Response;

/**
 * Loads the exams not passed yet. The result is the server's response, or null when the call fails.
 */
public class FailedExamsLoader extends BaseLoader<Response<ApiResponse<FailedExamsEnvelope>>> {

    public FailedExamsLoader(Context context) {
        super(context);
    }

    @Override
    public Response<ApiResponse<FailedExamsEnvelope>> loadInBackground() {
        try {
            return webApi.failedExams("IspitiServis.getNepolozeniIspiti", "", manager.getSavedKey(), 1).execute();
        } catch (IOException e) {
            return null;
        }
    }
}
