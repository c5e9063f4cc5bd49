/*
 * Holds two untyped fields whose meaning depends on which constructor built the object, and each
 * method casts them to what it needs. Built from strings, it validates an Android log tag and
 * answers isLoggable. Built from a registry and a job source, onComplete removes that source from
 * the registry's pending set. proceed swaps in a resent message job when a successful reply asks
 * for it, and writeTo sends a string array over a binder transaction.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import api.CallRegistry;
import api.RemoteCall;

import binder.Parcels;
import binder.ProxyBase;

import common.BaseClient;
import common.Require;

import helpers.ResultContinuation;

import java.util.concurrent.Executor;

import messaging.MessageRpc;

import pending.ChainStep;
import pending.ChainedListener;
import pending.CompletionListener;
import pending.Job;
import pending.JobImpl;
import pending.JobSource;

import service.ResultCallback;
import service.ServiceClient;
import service.ServiceInterface;

public class TagLogger implements RemoteCall, ChainStep, CompletionListener {
    public final Object listener;
    public final Object tag;

    /**
     * For proceed, tag must be a MessageRpc and listener a Bundle; for writeTo, listener must be a
     * String array.
     */
    public TagLogger(final Object tag, final Object listener) {
        this.tag = tag;
        this.listener = listener;
    }

    /**
     * The tag must be non-null and at most 23 characters, so a 24-character tag throws; an empty
     * or null second string is stored as null.
     */
    public TagLogger(final String s, final String s2) {
        Require.nonNull(s, "log tag cannot be null");
        final int fits = s.length() <= 23 ? 1 : 0;
        final Object[] args = {s, 23};
        if (fits == 0) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", args));
        }
        this.tag = s;
        if (s2 != null && s2.length() > 0) {
            this.listener = s2;
            return;
        }
        this.listener = null;
    }

    /**
     * The registry goes into listener and the source into tag, the pairing that onComplete casts
     * back to.
     */
    public TagLogger(final CallRegistry registry, final JobSource source) {
        this.listener = registry;
        this.tag = source;
    }

    @Override
    public Object proceed(Job job) {
        final MessageRpc rpc = (MessageRpc) tag;
        final Bundle data = (Bundle) listener;
        if (job.isSuccessful()) {
            final Bundle bundle = (Bundle) job.getResult();
            // Resend when the reply asks for the messenger channel.
            if (bundle != null && bundle.containsKey("google.messenger")) {
                final Job<Bundle> sent = rpc.send(data);
                // The new send gets a ChainedListener with an inline executor, ResultContinuation
                // and a fresh result job, and that result replaces job as the return value.
                final Executor executor = Runnable::run;
                final ResultContinuation continuation = ResultContinuation.INSTANCE;
                final JobImpl source = (JobImpl) sent;
                final JobImpl result = new JobImpl<>();
                source.listeners.add(new ChainedListener(executor, continuation, result, 1));
                source.notifyListeners();
                job = result;
            }
        }
        return job;
    }

    @Override
    public void onComplete(final Job job) {
        ((CallRegistry) listener).pending.remove((JobSource) tag);
    }

    public boolean isLoggable(final int n) {
        // Works only on instances built by the string constructor, since tag is cast to String.
        return Log.isLoggable((String) tag, n);
    }

    @Override
    public void writeTo(final Object o, final Object o2) throws RemoteException {
        // The callback binder is written before the string array and the call goes out with code
        // 5; the receiving side must read them in the same order.
        final String[] array = (String[]) listener;
        final BaseClient client = (ServiceClient) o;
        final JobSource source = (JobSource) o2;
        final ResultCallback callback = new ResultCallback(source);
        final ProxyBase proxy = (ServiceInterface) client.getService();
        final Parcel parcel = proxy.obtainParcel();
        Parcels.writeInterface(parcel, callback);
        parcel.writeStringArray(array);
        proxy.transact(5, parcel);
    }
}
