/*
 * Wraps another executor so that each submitted task runs inside a runnable that catches and logs
 * its Exception instead of letting it escape.
 */
package app.di2;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.logging.Logging;

public class LoggingExecutor implements Executor {
    public final Executor delegate;

    public LoggingExecutor(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        // The delegate decides the thread and the order; this class only adds the wrapper.
        this.delegate.execute(new LoggingRunnable(runnable));
    }

    public static class LoggingRunnable implements Runnable {
        public final Runnable task;

        public LoggingRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Only Exception is caught, so an Error still propagates. A failed task is logged
            // under the "Executor" tag and is not rethrown.
            try {
                this.task.run();
            } catch (Exception e) {
                Logging.e("Executor", "Background execution failure.", e);
            }
        }
    }
}
