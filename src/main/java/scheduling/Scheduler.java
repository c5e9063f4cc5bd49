/*
 * Declares the single entry point for scheduling an event, with the outcome reported through a
 * callback.
 */
package scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.TransportScheduleCallback;

public interface Scheduler {
    void schedule(TransportContext context, EventInternal payload, TransportScheduleCallback callback);
}
