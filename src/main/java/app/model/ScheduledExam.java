package app.model;

/**
 * One exam date: the exam, its date and the examination term it belongs to.
 */
public class ScheduledExam {
    public String name;
    public String date;
    public ExamTerm examTerm;

    public static class ExamTerm {
        public String name;
    }

    public ExamTerm getExamTerm() {
        return examTerm;
    }
}
