/*
 * Three roles share one class over three Object fields. As a RequestCallback it turns a
 * ProfileChange into a ProfileUpdate and passes it to the account client. As a ResultMapper it
 * stores a new messaging token and announces it for the default app when it differs from the
 * cached one. As a ClientCall it sends a channel name with options to the channel service. The
 * generic constructor puts obj in target, obj2 in callback and obj3 in source; getLayout returns
 * target as a FrameLayout in every branch.
 */
package app.binding2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.viewbinding.ViewBindings;
import async.Job;
import async.JobSource;
import async.Jobs;
import async.ResultMapper;
import auth.AccountClient;
import auth.FailureCallback;
import auth.ProfileUpdate;
import auth.RequestCallback;
import auth.TokenHolder;
import cast.client.ChannelClient;
import cast.client.ChannelService;
import cast.impl.BinderProxy;
import cast.impl.Parcels;
import common.Checks;
import common.ServiceClient;
import core.AppInstance;
import profile.ProfileChange;
import push.IntentDispatcher;
import remote.ClientCall;
import session.ChannelSession;
import session.Options;

public final class SwitchableCallback implements ClientCall, RequestCallback, ResultMapper {
    public final int type;

    public Object callback;
    public Object target;
    public Object source;

    public SwitchableCallback(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.target = obj;
        this.callback = obj2;
        this.source = obj3;
    }

    public FrameLayout getLayout() {
        switch (this.type) {
            case 0:
                return (FrameLayout) this.target;
            case 1:
                return (FrameLayout) this.target;
            default:
                return (FrameLayout) this.target;
        }
    }

    /**
     * Leaves target and source null and sets callback to an empty string; only type 4 is fixed
     * here.
     */
    public SwitchableCallback() {
        this.type = 4;
        this.callback = "";
    }

    /**
     * Note the order: the ViewGroup goes to source and the ProgressBar to callback.
     */
    public SwitchableCallback(FrameLayout layout, ViewGroup group, ProgressBar progressBar, int type) {
        this.type = type;
        this.target = layout;
        this.source = group;
        this.callback = progressBar;
    }

    public SwitchableCallback(AccountClient client, ProfileChange change, FailureCallback failureCallback) {
        this.type = 6;
        this.source = client;
        this.target = change;
        this.callback = failureCallback;
    }

    @Override
    public void onRequest(Object obj) {
        TokenHolder tokenHolder = (TokenHolder) obj;
        ProfileUpdate update = new ProfileUpdate();
        String token = tokenHolder.token;
        // The token must not be empty before it is placed in the update.
        Checks.requireNotEmpty(token);
        update.idToken = token;
        ProfileChange change = (ProfileChange) this.target;
        // A display name is sent when one is set; with removeDisplayName and no name, DISPLAY_NAME
        // is added to the deleted attributes instead. Example: removeDisplayName true with
        // displayName null deletes it, displayName "x" sets it, and neither flag nor name leaves
        // it untouched.
        if (change.removeDisplayName || change.displayName != null) {
            String displayName = change.displayName;
            if (displayName == null) {
                update.deletedAttributes.names.add("DISPLAY_NAME");
            } else {
                update.displayName = displayName;
            }
        }
        change = (ProfileChange) this.target;
        // The photo follows the same rule, keyed on removePhoto or photoUri. A null photoUrl marks
        // PHOTO_URL as deleted; otherwise the URL is copied.
        if (change.removePhoto || change.photoUri != null) {
            String photoUrl = change.photoUrl;
            if (photoUrl == null) {
                update.deletedAttributes.names.add("PHOTO_URL");
            } else {
                update.photoUrl = photoUrl;
            }
        }
        AccountClient.updateProfile((AccountClient) this.source, (FailureCallback) this.callback, tokenHolder, update, this);
    }

    @Override
    public Job onTokenReceived(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        String scope = (String) this.callback;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.source;
        String token = (String) obj;
        // The token store, subtype and app version are fetched before locking. The store itself
        // serves as the lock, so writes to its preferences do not interleave.
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.d(messaging.d);
        String subtype = messaging.e();
        String appVersion = messaging.i.a();
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(token, appVersion, System.currentTimeMillis());
            // If encoding yields null nothing is saved, but the token is still compared with the
            // cached one and returned.
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                // The preference key combines the subtype with the scope held in callback. commit
                // writes synchronously, before the lock is released.
                editor.putString(store.a(subtype, scope), encoded);
                editor.commit();
            }
        }
        // Only the default app announces a changed token
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            AppInstance appInstance = messaging.a;
            appInstance.ensureActive();
            if ("[DEFAULT]".equals(appInstance.name)) {
                // The app name is logged only when debug logging (level 3) is enabled for the tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    AppInstance defaultInstance = messaging.a;
                    defaultInstance.ensureActive();
                    String appName = String.valueOf(defaultInstance.name);
                    Log.d("FirebaseMessaging", appName.length() != 0 ? "Invoking onNewToken for app: ".concat(appName) : new String("Invoking onNewToken for app: "));
                }
                // The new token goes out as an intent carrying a token extra, dispatched through
                // the messaging object's context.
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentDispatcher(messaging.d).dispatch(intent);
            }
        }
        // Whichever path was taken, the mapper resolves to an already completed job holding the
        // new token.
        return Jobs.completed(token);
    }

    @Override
    public void sendCallbackParcel(Object obj, Object obj2) throws RemoteException {
        ChannelSession channelSession = (ChannelSession) this.target;
        String channelName = (String) this.callback;
        Options options = (Options) this.source;
        ServiceClient client = (ChannelClient) obj;
        JobSource jobSource = (JobSource) obj2;
        channelSession.checkConnected();
        BinderProxy proxy = (ChannelService) client.getService();
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(channelName);
        // The Options in source are written as an optional value, so a null Options is accepted.
        Parcels.writeOptional(parcel, options);
        proxy.transact(13, parcel);
        // As with the other channel calls here, the job is handed to the session rather than
        // completed directly.
        channelSession.awaitResult(jobSource);
    }

    @Override
    public void onStatusError(String message) {
        // Failures go to the FailureCallback held in callback, which the profile constructor sets.
        Status status = ViewBindings.toStatus(message);
        ((FailureCallback) this.callback).onFailure(status);
    }
}
