/*
 * Defers one of several actions until run() is called, for example on an executor or a handler.
 * The int type chooses which casts to apply to target and argument and which call to make.
 */
package app.homework;

import java.util.Objects;

import jd.s_2;
import jd.t_2;

import app.compose.ComposeListener;
import app.constants.RequestConstants;
import app.request.RequestBuilder;
import app.session.SessionHolder;

// Runs one of several deferred actions, selected by type, on the given target and argument.
public final class DispatchRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(final Object target, final Object argument, final int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        // Each case casts target and argument to fixed types, so a type value paired with the
        // wrong objects fails with ClassCastException when run() executes, not when the object is
        // built.
        switch (this.type) {
            default: {
                final t_2 provider = (t_2)this.target;
                final sd.a_2 delegate = (sd.a_2)this.argument;
                // Any type outside 0 to 4 lands here. The provider is accepted only while its b
                // field still holds s_2.a, so a second delivery throws.
                if (provider.b != s_2.a) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final k7.k_2 handler;
                // The old handler is read and cleared and the delegate is installed inside one
                // lock on the provider, so no other synchronized access sees a half-updated state.
                synchronized (provider) {
                    handler = provider.a;
                    provider.a = null;
                    provider.b = delegate;
                }
                // Throws NullPointerException if the provider held no handler when the delegate
                // was installed.
                Objects.requireNonNull(handler);
                return;
            }
            case 4: {
                final SessionHolder.Callback callback = (SessionHolder.Callback)this.target;
                final Exception ex = (Exception)this.argument;
                final int ignored = RequestConstants.value;
                callback.holder.handleError(ex);
                return;
            }
            case 3: {
                final ComposeListener.TaskRequest taskRequest = (ComposeListener.TaskRequest)this.target;
                ((ComposeListener)this.argument).onRequest(taskRequest.key, taskRequest.value);
                return;
            }
            case 2: {
                final RequestBuilder.Callback callback = (RequestBuilder.Callback)this.target;
                final Exception ex = (Exception)this.argument;
                final int ignored = RequestConstants.value;
                callback.builder.handleError(ex);
                return;
            }
            case 1: {
                final RequestBuilder.Callback callback = (RequestBuilder.Callback)this.target;
                final String message = (String)this.argument;
                final int ignored = RequestConstants.value;
                callback.builder.handleResult(message);
                return;
            }
            case 0: {
                final HomeworkListViewModel homeworkListViewModel = (HomeworkListViewModel)this.target;
                final String period = (String)this.argument;
                // Case 0 runs the repository load on whatever thread runs this runnable. postValue
                // then hands the result to LiveData observers on the main thread.
                homeworkListViewModel.mutableResult.postValue(homeworkListViewModel.repository.loadHomeworks(period));
                return;
            }
        }
    }
}
