/*
 * Implements four callback interfaces over three Object fields, and which one applies depends on
 * the constructor used. get builds a ContextFactory from three Sources, and onConnected sends a
 * session report event. onRequest and onStatusError serve an account request. sendCallbackParcel
 * sends a message on a channel and files its job under a fresh request id. Every method casts the
 * fields back, so a mismatched setup fails with ClassCastException.
 */
package app.binding2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;

import androidx.viewbinding.ViewBindings;
import async.JobSource;
import async.SuccessListener;
import auth.AccountClient;
import auth.AccountRequest;
import auth.AccountRequestCallback;
import auth.Backend;
import auth.FailureCallback;
import auth.RequestCallback;
import auth.TokenHolder;
import cast.client.ChannelClient;
import cast.client.ChannelService;
import cast.impl.BinderProxy;
import cast.impl.EventLog;
import cast.impl.SessionReport;
import common.ServiceClient;
import inject.Source;
import metrics.Event;
import metrics.EventKind;
import metrics.MetricsClient;
import metrics.Transport;
import remote.ClientCall;
import session.ChannelSession;
import time.TimeSource;
import transport.ContextFactory;

import java.util.Objects;

public final class ProviderCallback implements Source, SuccessListener, ClientCall, RequestCallback {
    /**
     * The view constructor fixes type to 1 and the account constructor to 7. It is read only by
     * getLayout, where every branch returns the same field.
     */
    public final int type;

    public Object context;
    public Object preferences;
    public Object service;

    public ProviderCallback(ConstraintLayout layout, ProgressBar progressBar, RecyclerView recyclerView) {
        this.type = 1;
        this.context = layout;
        this.preferences = progressBar;
        this.service = recyclerView;
    }

    /**
     * Here preferences holds the client and context holds the request, unlike what the field names
     * suggest.
     */
    public ProviderCallback(AccountClient client, AccountRequest request, FailureCallback failureCallback) {
        this.type = 7;
        this.preferences = client;
        this.context = request;
        this.service = failureCallback;
    }

    /**
     * The generic constructor puts obj2 into service and obj3 into preferences.
     */
    public ProviderCallback(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.context = obj;
        this.service = obj2;
        this.preferences = obj3;
    }

    public ConstraintLayout getLayout() {
        switch (this.type) {
            case 1:
                return (ConstraintLayout) this.context;
            case 2:
                return (ConstraintLayout) this.context;
            default:
                return (ConstraintLayout) this.context;
        }
    }

    @Override
    public void onRequest(Object obj) {
        TokenHolder tokenHolder = (TokenHolder) obj;
        AccountRequest request = (AccountRequest) this.context;
        // The stored request is changed in place: its idToken is overwritten with the fresh token
        // before sending, so a request reused later still carries this token.
        request.idToken = tokenHolder.token;
        ((Backend) ((AccountClient) this.preferences).backend).sendAccountRequest(null, request, new AccountRequestCallback(this, 2));
    }

    @Override
    public Object get() {
        // Each field must be a Source here. The Context comes from context, the first clock from
        // service and the second from preferences, matching the generic constructor's obj, obj2
        // and obj3.
        Context context = (Context) ((Source) this.context).get();
        TimeSource firstClock = (TimeSource) ((Source) this.service).get();
        TimeSource secondClock = (TimeSource) ((Source) this.preferences).get();
        return new ContextFactory(context, firstClock, secondClock);
    }

    @Override
    public void onConnected(Object obj) {
        MetricsClient client = (MetricsClient) this.context;
        EventLog eventLog = (EventLog) this.service;
        SharedPreferences sharedPreferences = (SharedPreferences) this.preferences;
        Bundle bundle = (Bundle) obj;
        // The client's transport must be set; a null transport throws NullPointerException with
        // the message null reference before any report is built.
        Objects.requireNonNull(client.transport, "null reference");
        String packageName = client.context.getPackageName();
        Transport transport = client.transport;
        // The report combines the stored preferences and event log with the connection bundle and
        // this app's package name. It is sent as one Event typed with EventKind.
        SessionReport report = new SessionReport(sharedPreferences, eventLog, bundle, packageName);
        transport.send(new Event(report), EventKind.class);
    }

    @Override
    public void onStatusError(String message) {
        Status status = ViewBindings.toStatus(message);
        ((FailureCallback) service).onFailure(status);
    }

    @Override
    public void sendCallbackParcel(Object obj, Object obj2) {
        ChannelSession channelSession = (ChannelSession) this.context;
        String channelName = (String) this.service;
        String payload = (String) this.preferences;
        ServiceClient client = (ChannelClient) obj;
        JobSource jobSource = (JobSource) obj2;
        // The id is drawn before the connection check, so a failing check still consumes one
        // number; each call gets a fresh id from the shared counter.
        long requestId = channelSession.requestCounter.incrementAndGet();
        channelSession.checkConnected();
        try {
            // The job is filed under requestId before the transaction, so it is already present
            // when anything looks it up by that id.
            channelSession.pendingRequests.put(requestId, jobSource);
            BinderProxy proxy = (ChannelService) client.getService();
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(channelName);
            parcel.writeString(payload);
            parcel.writeLong(requestId);
            proxy.transact(9, parcel);
        } catch (RemoteException e) {
            channelSession.pendingRequests.remove(Long.valueOf(requestId));
            jobSource.job.fail(e);
        }
    }
}
