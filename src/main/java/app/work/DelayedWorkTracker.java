package app.work;

import java.util.HashMap;
import java.util.Map;

import app.worker.LogTags;

public class DelayedWorkTracker {

    public static final String TAG = LogTags.tagFor("DelayedWorkTracker");

    public final z1.c_2 workManager;
    public final be.c_2 scheduler;

    /**
     * A plain HashMap. Callers that share it across threads must synchronize access themselves.
     */
    public final Map<String, Runnable> runnables;

    public DelayedWorkTracker(z1.c_2 workManager, be.c_2 scheduler) {
        this.workManager = workManager;
        this.scheduler = scheduler;
        this.runnables = new HashMap<>();
    }
}
