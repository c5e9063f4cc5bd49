package app.exams.model;

/**
 * One exam of the examination schedule: when and in which hall it is held.
 */
public class ScheduledExam {
    public String name;
    public String date;
    public String startTime;
    public String endTime;
    public String hall;
}
