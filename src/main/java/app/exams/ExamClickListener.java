/*
 * Turns a click on a row into an ExamDetailsEvent on the default EventBus, carrying the exam's
 * name and its detail list, with an empty list in place of a null one.
 */
package app.exams;

import android.view.View;

import app.exams.model.ExamDetail;
import app.exams.model.FailedExam;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener that publishes an {@link ExamDetailsEvent}.
 */
public class ExamClickListener implements View.OnClickListener {

    public final FailedExam failedExam;

    public ExamClickListener(PassedExamsAdapter passedExamsAdapter, FailedExam failedExam) {
        this.failedExam = failedExam;
    }

    @Override public void onClick(View v) {
        List<ExamDetail> examDetails = failedExam.details.examDetails;

        // A null list becomes an empty one so subscribers can call isEmpty without a null check;
        // failedExam.details itself is dereferenced with no check.
        if (examDetails == null) examDetails = new ArrayList<>();

        EventBus.getDefault().post(new ExamDetailsEvent(
            failedExam.name,
            examDetails
        ));
    }
}
