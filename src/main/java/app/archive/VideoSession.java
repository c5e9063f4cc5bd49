package app.archive;

/**
 * One archived session as the archive grid shows it; built by SessionListLoader from a
 * SessionItem.
 */
public final class VideoSession {
    public final int id;
    public final String name;
    public final String watchDate;
    public final String date;
    public final String details;
    public final String classId;
    public final String courseName;

    public VideoSession(int id, String name, String watchDate, String date, String details, String classId, String courseName) {
        this.id = id;
        this.name = name;
        this.watchDate = watchDate;
        this.date = date;
        this.details = details;
        this.classId = classId;
        this.courseName = courseName;
    }

    @Override
    public String toString() {
        return "VideoSession(id=" + id + ", name=" + name + ", classId=" + classId + ')';
    }
}
