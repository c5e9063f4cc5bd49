package app.calendar;

/**
 * One duty from the user's obligations (ObavezeServis.getKorisnikObaveze): an assignment
 * (type 1), a task (type 2) or a test (type 3) of a course, due at a given time.
 */
public final class Course {
    public final String courseId;
    public final String courseName;
    /** Due time in milliseconds; lists are sorted by it. */
    public final Long sortKey;
    /** Due time as shown to the user. */
    public final String date;

    public int type;
    public String assignmentName;
    public int assignmentId;
    public String taskName;
    public int taskId;
    public String testName;
    public int testId;

    public Course(String courseId, String courseName, long dueTimeMillis, String date) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.sortKey = dueTimeMillis;
        this.date = date;
    }
}
