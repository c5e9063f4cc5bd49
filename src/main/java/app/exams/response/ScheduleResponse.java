package app.exams.response;

import app.exams.model.ScheduledExam;

import java.util.List;

/**
 * The examination schedule as the server sends it.
 */
public class ScheduleResponse {
    public Data data;

    public static class Data {
        public List<ScheduledExam> scheduledExams;
    }
}
