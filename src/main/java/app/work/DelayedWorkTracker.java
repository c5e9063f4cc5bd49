/*
 * Holds a GreedyScheduler, a RunnableScheduler and a map from string keys to Runnables, which
 * starts empty.
 */
package app.work;

import java.util.HashMap;
import java.util.Map;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.background.greedy.GreedyScheduler;

public class DelayedWorkTracker {

    /**
     * Log tag built with WorkManager's Logger prefix helper.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final GreedyScheduler workManager;
    public final RunnableScheduler scheduler;

    public final Map<String, Runnable> runnables;

    public DelayedWorkTracker(GreedyScheduler workManager, RunnableScheduler scheduler) {
        this.workManager = workManager;
        this.scheduler = scheduler;
        this.runnables = new HashMap<>();
    }
}
