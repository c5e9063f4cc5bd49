/*
 * Names each new thread with one of two prefixes, chosen once at construction, followed by a
 * counter shared by all calls.
 */
package app.worker;

import app.binding.StringUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkerThreadFactory implements ThreadFactory {

    public final boolean useTaskPrefix;
    public final AtomicInteger threadCount;

    public WorkerThreadFactory(androidx.work.Configuration configuration, boolean useTaskPrefix) {
        this.useTaskPrefix = useTaskPrefix;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final String prefix = useTaskPrefix ? "WM.task-" : "androidx.work-";
        // incrementAndGet runs before use, so numbering starts at 1 and stays unique across
        // threads.
        return new Thread(runnable, StringUtils.newBuilder(prefix).append(threadCount.incrementAndGet()).toString());
    }
}
