package app.exams.data;

import app.exams.model.AcceptedExam;
import app.exams.model.FailedExam;

import java.util.ArrayList;

/**
 * Passed and accepted exams, one list for each tab of the passed-exams pager.
 */
public class ExamsResponseData {
    public ArrayList<FailedExam> passedExams;
    public ArrayList<AcceptedExam> acceptedExams;
}
