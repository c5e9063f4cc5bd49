/*
 * Builds the app's dependency graph once, in the constructor, by chaining factories into providers
 * that later code reads from public fields. The given context becomes the root provider, and
 * several factories take it. The event store provider is wrapped once and that same object is
 * passed to the work scheduler, task scheduler, uploader and work initializer, so they all share
 * it. The fields are filled in dependency order, because later steps read earlier fields such as
 * contextProvider and storeProvider.
 */
package app.di2;

import android.content.Context;

import androidx.fragment.app.j0_2;

import binding.CallbackProvider;

import clock.EventClockFactory;
import clock.UptimeClockFactory;

import factory.InstanceFactory;

import init.WorkInitializerFactory;

import inject.DoubleCheck;

import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import persistence.EventStoreFactory;

import runtime.ContextFactory;
import runtime.WorkerFactoryProvider;

import scheduling.SchedulingConfigFactory;
import scheduling.TaskScheduler;

import store.DatabaseNameFactory;
import store.EventStore;
import store.SchemaVersionFactory;
import store.StoreConfigFactory;

import upload.UploaderFactory;

import work.WorkSchedulerFactory;

public final class AppComponent extends NotesViewModel {
    public Provider<Executor> executorProvider;
    public Provider<Context> contextProvider;
    public Provider storeProvider;
    public Provider<EventStore> serviceProvider;
    public Provider<WorkerFactory> workerProvider;

    // Shared providers are wrapped in DoubleCheck unless they already are one
    public AppComponent(Context context, AppComponent$Builder builder) {
        // ExecutorProvider builds a fresh logging single-thread executor on each get, so the
        // wrapping below is what gives this component a single shared executor provider.
        Provider executorFactory = ExecutorProvider.SingletonHolder.INSTANCE;
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        executorProvider = !(executorFactory instanceof DoubleCheck) ? new DoubleCheck<>(executorFactory) : executorFactory;
        // A null context fails here with a NullPointerException carrying this message, before any
        // provider is built.
        Objects.requireNonNull(context, "instance cannot be null");
        InstanceFactory contextFactory = new InstanceFactory(context);
        this.contextProvider = contextFactory;
        EventClockFactory eventClockFactory = EventClockFactory.SingletonHolder.INSTANCE;
        UptimeClockFactory uptimeClockFactory = UptimeClockFactory.SingletonHolder.INSTANCE;
        // The context provider and both clock factories feed this factory, and the callback
        // provider below uses it.
        ContextFactory creationContextFactory = new ContextFactory(contextFactory, eventClockFactory, uptimeClockFactory, 4);
        Provider callbackProvider = new CallbackProvider(contextFactory, creationContextFactory);
        // The store provider is assigned before the work wiring, which reads it back as registry.
        this.storeProvider = !(callbackProvider instanceof DoubleCheck) ? new DoubleCheck<>(callbackProvider) : callbackProvider;
        Provider<Context> schemaContext = this.contextProvider;
        DatabaseNameFactory databaseNameFactory = DatabaseNameFactory.SingletonHolder.INSTANCE;
        SchemaVersionFactory schemaVersionFactory = SchemaVersionFactory.SingletonHolder.INSTANCE;
        j0_2 schemaFactory = new j0_2(schemaContext, databaseNameFactory, schemaVersionFactory, 3);
        StoreConfigFactory storeConfigFactory = StoreConfigFactory.SingletonHolder.INSTANCE;
        // Takes both clocks, the store configuration and the schema factory built from the
        // context, database name and schema version.
        Provider eventStoreFactory = new EventStoreFactory(eventClockFactory, uptimeClockFactory, storeConfigFactory, schemaFactory, 4);
        if (!(eventStoreFactory instanceof DoubleCheck)) {
            eventStoreFactory = new DoubleCheck<>(eventStoreFactory);
        }
        // The wrapped event store provider is stored in this field and also passed on directly to
        // each consumer below.
        serviceProvider = eventStoreFactory;
        SchedulingConfigFactory schedulingConfigFactory = new SchedulingConfigFactory(eventClockFactory, 0);
        Provider<Context> workContext;
        // uploadContext and workContext are both the same context provider.
        Provider uploadContext = workContext = this.contextProvider;
        WorkSchedulerFactory workSchedulerFactory = new WorkSchedulerFactory(workContext, eventStoreFactory, schedulingConfigFactory, uptimeClockFactory, 4);
        Provider<Executor> executor = executorProvider;
        Provider registry = this.storeProvider;
        // The event store provider is passed twice, filling two separate constructor slots.
        TaskScheduler taskScheduler = new TaskScheduler(executor, registry, workSchedulerFactory, eventStoreFactory, eventStoreFactory);
        UploaderFactory uploaderFactory = new UploaderFactory(uploadContext, registry, eventStoreFactory, workSchedulerFactory, executor, eventStoreFactory, eventClockFactory);
        WorkInitializerFactory workInitializerFactory = new WorkInitializerFactory(executor, eventStoreFactory, workSchedulerFactory, eventStoreFactory, 7);
        Provider workerFactory = new WorkerFactoryProvider(eventClockFactory, uptimeClockFactory, taskScheduler, uploaderFactory, workInitializerFactory);
        // The worker factory provider combines both clocks with the task scheduler, uploader and
        // initializer, and is the last field set.
        workerProvider = !(workerFactory instanceof DoubleCheck) ? new DoubleCheck<>(workerFactory) : workerFactory;
    }
}
