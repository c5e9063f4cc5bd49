package app.exams;

import android.content.Context;

import app.base.ApiResponse;
import app.base.BaseLoader;
import app.api.ExamRegistrationStatus;

import java.io.IOException;

import retrofit2.Response;

/**
 * Loads the state of exam registration and the exams open for it. The result is the server's response, or null when the call fails.
 */
public class ExamRegistrationStatusLoader extends BaseLoader<Response<ApiResponse<ExamRegistrationStatus>>> {

    public ExamRegistrationStatusLoader(Context context) {
        super(context);
    }

    @Override
    public Response<ApiResponse<ExamRegistrationStatus>> loadInBackground() {
        try {
            return webApi.registrationExams("IspitiServis.getPrijavaIspita", "", manager.getSavedKey(), 1).execute();
        } catch (IOException e) {
            return null;
        }
    }
}
