package app.session;

/**
 * A player session; app.tasks.TaskRunnable's kind 16 runs its releaser.
 */
public interface PlayerSession {

    interface SessionReleaser {
        void release();
    }
}
