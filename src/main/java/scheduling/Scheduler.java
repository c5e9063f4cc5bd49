package scheduling;

import app.di2.Context2;
import app.di2.Payload;
import transport.ScheduleCallback;

/**
 * Schedules a payload for a context. DefaultScheduler returns before the work is done.
 */
public interface Scheduler {
    void schedule(Context2 context, Payload payload, ScheduleCallback callback);
}
