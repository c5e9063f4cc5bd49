/*
 * Runs one of two deferred jobs chosen by kind, casting its four references to match. Kind 0
 * schedules an event: it finds the backend named by the context, lets it decorate the payload,
 * stores the result through the guard and tells the callback. Any other kind renders a splash view
 * with a request's two values, a state and a token.
 */
package scheduling;

import java.util.Objects;

import backend.Backend;
import splash.SplashState;
import splash.SplashView;
import splash.Token;
import app.di2.Context2;
import app.di2.Payload;
import transport.ScheduleCallback;

public final class SchedulingTask implements Runnable {

    public final int kind;

    public final Object owner;
    public final Object event;
    public final Object callback;
    public final Object transport;

    public SchedulingTask(Object owner, Object event, Object callback, Object transport, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.event = event;
        this.callback = callback;
        this.transport = transport;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {

                DefaultScheduler scheduler = (DefaultScheduler) owner;

                Context2 context = (Context2) this.event;
                ScheduleCallback callback = (ScheduleCallback) this.callback;
                Payload payload = (Payload) transport;

                // A null owner throws here, before the try, so the callback is not told.
                Objects.requireNonNull(scheduler);
                try {
                    // The backend is looked up by the context's backend name. An unregistered name
                    // logs a warning and tells the callback; nothing is stored.
                    Backend backend = scheduler.registry.lookup(context.getBackendName());
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", context.getBackendName());
                        DefaultScheduler.logger.warning(format);
                        callback.onSchedule(new IllegalArgumentException(format));
                    } else {
                        // The decorated payload, not the original, is what gets stored.
                        Payload decorated = backend.decorate(payload);
                        // Run as a SyncGuard task, the handler persists the payload and schedules
                        // upload work. onSchedule(null) follows only if runGuarded returns without
                        // throwing.
                        scheduler.guard.runGuarded(new EventQueryHandler(scheduler, context, decorated));
                        callback.onSchedule(null);
                    }
                    Objects.requireNonNull(callback);
                } catch (Exception exception) {
                    DefaultScheduler.logger.warning("Error scheduling event " + exception.getMessage());
                    Objects.requireNonNull(callback);
                    callback.onSchedule(exception);
                }
                break;
            }
            default: {
                SplashView.Request request = (SplashView.Request) owner;
                SplashView view = (SplashView) event;
                SplashState state = (SplashState) callback;
                Token token = (Token) transport;
                view.render(request.first, request.second, state, token);
                break;
            }
        }
    }

}
