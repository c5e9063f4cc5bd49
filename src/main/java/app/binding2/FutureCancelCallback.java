/*
 * Serves unrelated roles depending on the constructor. As a cancel listener it drops a key from a
 * timeout registry's pending map and cancels the matching scheduled future. As a client call it
 * sends two strings to the channel service and hands the job to the session. A third constructor
 * only stores a layout, a player view and a progress bar, which getLayout reads back.
 */
package app.binding2;

import android.os.Parcel;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.PlayerView;

import async.CompletionListener;
import async.Job;
import async.JobSource;
import cache.TimeoutRegistry;
import cast.client.ChannelClient;
import cast.client.ChannelService;
import cast.impl.BinderProxy;
import cast.impl.Parcels;
import common.ServiceClient;
import remote.ClientCall;
import session.ChannelSession;

import java.util.concurrent.ScheduledFuture;

public final class FutureCancelCallback implements ClientCall, CompletionListener {
    public final int type;

    public final Object cache;
    public final Object future;
    public final Object key;

    public FutureCancelCallback(FrameLayout layout, PlayerView playerView, ProgressBar progressBar) {
        this.type = 1;
        this.cache = layout;
        this.future = playerView;
        this.key = progressBar;
    }

    /**
     * Argument order matters: obj2 goes into key and obj3 into future, unlike the order of the
     * fields.
     */
    public FutureCancelCallback(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.cache = obj;
        this.key = obj2;
        this.future = obj3;
    }

    public FrameLayout getLayout() {
        switch (this.type) {
            case 0:
                return (FrameLayout) this.cache;
            default:
                return (FrameLayout) this.cache;
        }
    }

    @Override
    public void onCancel(Job job) {
        TimeoutRegistry registry = (TimeoutRegistry) this.cache;
        String pendingKey = (String) this.key;
        ScheduledFuture scheduledFuture = (ScheduledFuture) this.future;
        // The key is removed while holding the map's own monitor, so other code touching pending
        // must lock the same object. The future is then cancelled outside the lock with false, so
        // a task already running is not interrupted.
        synchronized (registry.pending) {
            registry.pending.remove(pendingKey);
        }
        scheduledFuture.cancel(false);
    }

    @Override
    public void sendCallbackParcel(Object obj, Object obj2) throws RemoteException {
        ChannelSession channelSession = (ChannelSession) this.cache;
        String first = (String) this.key;
        String second = (String) this.future;
        ServiceClient client = (ChannelClient) obj;
        JobSource jobSource = (JobSource) obj2;
        channelSession.checkConnected();
        BinderProxy proxy = (ChannelService) client.getService();
        Parcel parcel = proxy.obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        // An empty optional value is written as the third argument, after the two strings.
        Parcels.writeOptional(parcel, null);
        proxy.transact(14, parcel);
        // Instead of completing the job itself, this passes it to the session's awaitResult.
        channelSession.awaitResult(jobSource);
    }
}
