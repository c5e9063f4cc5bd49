package app.worker;

import app.util.KeyBuilder;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

/**
 * A factory that creates instances of {@code ListenableWorker}s.
 */
public abstract class WorkerFactory {

    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");

    /**
     * Returns a new instance of the {@link ListenableWorker} given the worker class name.
     *
     * @param appContext   The {@link Context} passed to the worker
     * @param workerClassName The class name of the worker
     * @param workerParameters The parameters to setup the internal state of this worker
     * @return An instance of {@link ListenableWorker} or {@code null} if the worker couldn't be
     *     created.
     */
    public final ListenableWorker createWorker2(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {

        // Reflectively try to create the worker
        ListenableWorker worker = null;
        // Loading the class or checking that it subclasses ListenableWorker can fail; that is
        // logged, clazz stays null, and the method returns null instead of throwing.
        Class<? extends ListenableWorker> clazz = null;
        try {
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable e) {
            Logger.get().error(TAG, KeyBuilder.concat("Invalid class: ", workerClassName), e);
        }

        if (clazz != null) {
            try {
                // Only a constructor declared as (Context, WorkerParameters) is looked up. A
                // worker without one, or whose constructor throws, is logged and yields null.
                Constructor<? extends ListenableWorker> constructor =
                        clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
                worker = constructor.newInstance(appContext, workerParameters);
            } catch (Throwable throwable) {
                Logger.get().error(TAG, KeyBuilder.concat("Could not instantiate ", workerClassName), throwable);
            }
        }
        // Verify if the worker was created properly and that it hasn't already been used.
        if (worker != null && worker.isUsed()) {
            // This is the only failure here that throws rather than returning null.
            throw new IllegalStateException(
                    String.format(
                            "WorkerFactory (%s) returned an instance of a ListenableWorker "
                                    + "(%s) which has already been invoked. createWorker() must "
                                    + "always return a new instance of a ListenableWorker.",
                            getClass().getName(),
                            workerClassName));
        }

        return worker;
    }
}
