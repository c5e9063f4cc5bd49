/*
 * Schedules an event by handing the work to an executor, so schedule returns at once and the
 * outcome arrives only through the callback. The fields are the collaborators the queued
 * SchedulingTask reads: registry for backend lookup, guard and eventStore for storing, and
 * workScheduler for queuing work.
 */
package scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backend.BackendDirectory;
import store.EventPersister;
import sync.SyncGuard;
import app.di2.Context2;
import app.di2.Payload;
import transport.ScheduleCallback;
import transport.SchedulingRuntime;
import work.UploadScheduler;

public class DefaultScheduler implements Scheduler {
    public static final Logger logger = Logger.getLogger(SchedulingRuntime.class.getName());
    public final BackendDirectory registry;
    public final UploadScheduler workScheduler;
    public final EventPersister eventStore;
    public final SyncGuard guard;
    public final Executor executor;

    public DefaultScheduler(Executor executor, BackendDirectory registry, UploadScheduler workScheduler, EventPersister eventStore, SyncGuard guard) {
        this.executor = executor;
        this.registry = registry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void schedule(Context2 context, Payload payload, ScheduleCallback callback) {
        // Kind 0 selects the scheduling branch of SchedulingTask.run.
        executor.execute(new SchedulingTask(this, context, callback, payload, 0));
    }
}
