package app.api;

import app.model.ExamSchedule;

/**
 * The exam dates as the server sends them.
 */
public class ExamScheduleResponse {
    public Data data;

    public static class Data {
        public ExamSchedule schedule;

        public ExamSchedule getSchedule() {
            return schedule;
        }
    }
}
