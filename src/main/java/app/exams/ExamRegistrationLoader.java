package app.exams;

import android.content.Context;

import app.api.ExamRegistrationResponse;
import app.base.BaseLoader;

import java.io.IOException;

import retrofit2.Response;

/**
 * Registers the selected exams (their ids as a JSON array). The result is the server's response,
 * or null when the call fails.
 */
public class ExamRegistrationLoader extends BaseLoader<Response<ExamRegistrationResponse>> {
    public final String examIdsJsonArray;

    public ExamRegistrationLoader(Context context, String examIdsJsonArray) {
        super(context);
        this.examIdsJsonArray = examIdsJsonArray;
    }

    @Override
    public Response<ExamRegistrationResponse> loadInBackground() {
        try {
            return webApi.registerExams("IspitiServis.prijaviIspite", "", manager.getSavedKey(), 1, examIdsJsonArray).execute();
        } catch (IOException e) {
            return null;
        }
    }
}
