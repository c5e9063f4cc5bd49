package app.exams;

import android.content.Context;

import app.base.BaseLoader;

import java.io.IOException;

/**
 * Loads the data of an exams pager, chosen by kind: 0 the exam points, 1 the passed and accepted
 * exams. The result is the server's response, or null when the call fails.
 */
public class CourseDetailsRepository extends BaseLoader {
    public final int kind;

    public CourseDetailsRepository(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public Object loadInBackground() {
        try {
            switch (kind) {
                case 0:
                    return webApi.examPoints("IspitiServis.getPoeni", "", manager.getSavedKey(), 1).execute();
                default:
                    return webApi.passedExams("IspitiServis.getPolozeniIspiti", "", manager.getSavedKey(), 1).execute();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
