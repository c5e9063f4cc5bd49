package app.exams.response;

import app.exams.model.FailedExam;

import java.util.List;

/**
 * The exams that the student has not passed yet.
 */
public class FailedExamsResponse {
    public List<FailedExam> failedExams;
}
