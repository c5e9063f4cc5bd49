package app.common;

/**
 * Owner of a background task. app.tasks.HomeworkTask's last kind takes its listener and uses no
 * member of it.
 */
public final class TaskOwner {

    private TaskOwner() {
    }

    public interface Listener {
    }
}
