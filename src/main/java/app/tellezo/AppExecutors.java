package app.tellezo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the archive screens; network calls run on networkIO, off the main thread.
 */
public final class AppExecutors {
    public static final Executor networkIO = Executors.newFixedThreadPool(3);

    private AppExecutors() {
    }
}
