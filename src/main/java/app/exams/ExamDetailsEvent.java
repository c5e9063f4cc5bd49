package app.exams;

import app.exams.model.ExamDetail;

import java.util.List;

/**
 * Posted when an exam row is tapped; the list screen shows the exam's details in a dialog.
 */
public class ExamDetailsEvent {
    public final String examName;
    public final List<ExamDetail> details;

    public ExamDetailsEvent(String examName, List<ExamDetail> details) {
        this.examName = examName;
        this.details = details;
    }
}
