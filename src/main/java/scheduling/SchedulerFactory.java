/*
 * Serves two roles over five untyped references. As an InstanceProvider, get builds a new
 * DefaultScheduler from each reference's get. As a UserCallback, it forwards errors to logger and
 * hands the first user of a response to Dispatcher.dispatchUser. Each reference must be the type
 * the role in use casts it to.
 */
package scheduling;

import java.util.List;
import java.util.concurrent.Executor;

import backend.BackendDirectory;
import di.InstanceProvider;
import store.EventPersister;
import sync.SyncGuard;
import users.ClientFactory;
import users.Dispatcher;
import users.TaskFactory;
import users.UploadFactory;
import users.User;
import users.UserCallback;
import users.UsersResponse;
import work.UploadScheduler;

public final class SchedulerFactory implements InstanceProvider, UserCallback {
    public final Object dispatcher;
    public final Object clientFactory;
    public final Object uploadFactory;
    public final Object taskFactory;
    public final Object logger;

    public SchedulerFactory(Object logger, Object clientFactory, Object uploadFactory, Object taskFactory, Object dispatcher) {
        this.logger = logger;
        this.clientFactory = clientFactory;
        this.uploadFactory = uploadFactory;
        this.taskFactory = taskFactory;
        this.dispatcher = dispatcher;
    }

    /**
     * The parameter order differs from the first constructor: dispatcher comes first here and last
     * there.
     */
    public SchedulerFactory(Dispatcher dispatcher, UserCallback logger, ClientFactory clientFactory, UploadFactory uploadFactory, TaskFactory taskFactory) {
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.clientFactory = clientFactory;
        this.uploadFactory = uploadFactory;
        this.taskFactory = taskFactory;
    }

    @Override
    public Object get() {
        // Each field feeds one argument: logger gives the Executor, clientFactory the
        // BackendDirectory, uploadFactory the UploadScheduler, taskFactory the EventPersister and
        // dispatcher the SyncGuard.
        return new DefaultScheduler((Executor) ((InstanceProvider) logger).get(), (BackendDirectory) ((InstanceProvider) clientFactory).get(), (UploadScheduler) ((InstanceProvider) uploadFactory).get(), (EventPersister) ((InstanceProvider) taskFactory).get(), (SyncGuard) ((InstanceProvider) dispatcher).get());
    }

    @Override
    public void onError(String str) {
        ((UserCallback) logger).onError(str);
    }

    @Override
    public void onResult(Object obj) {
        List<User> list = ((UsersResponse) obj).data.users;
        // A null or empty user list goes to onError with "No users"; otherwise only the first user
        // is dispatched.
        if (list != null && !list.isEmpty()) {
            Dispatcher.dispatchUser((Dispatcher) dispatcher, (ClientFactory) clientFactory, (UploadFactory) uploadFactory, list.get(0), (TaskFactory) taskFactory, (UserCallback) this.logger);
            return;
        }
        ((UserCallback) logger).onError("No users");
    }
}
