package app.model;

import java.util.List;

/**
 * The exam dates of the current examination terms.
 */
public class ExamSchedule {
    public Exams exams;

    public static class Exams {
        public List<ScheduledExam> items;

        public List<ScheduledExam> getItems() {
            return items;
        }
    }
}
