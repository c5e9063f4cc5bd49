/*
 * Runs one remote call on a channel session. The three constructor objects are read back as
 * session, listener and channel name. sendCallbackParcel sends the name to the channel service
 * only when a listener is present, and then completes the job.
 */
package app.binding2;

import android.os.Parcel;
import android.os.RemoteException;

import async.JobSource;
import cast.client.ChannelClient;
import cast.client.ChannelService;
import cast.impl.BinderProxy;
import common.Checks;
import common.ServiceClient;
import remote.ClientCall;
import session.ChannelSession;
import session.Channels;

public final class ConnectionCallback implements ClientCall {
    public final int type;

    /**
     * These fields are typed Object and cast back in sendCallbackParcel. Callers must pass a
     * ChannelSession, a Channels.Listener or null, and a String, in that order, or the casts throw
     * ClassCastException.
     */
    public final Object connection;
    public final Object listener;
    public final Object message;

    public ConnectionCallback(Object obj, Object obj2, Object obj3, int type) {
        this.type = type;
        this.connection = obj;
        this.listener = obj2;
        this.message = obj3;
    }

    @Override
    public void sendCallbackParcel(Object obj, Object obj2) throws RemoteException {
        ChannelSession channelSession = (ChannelSession) this.connection;
        Channels.Listener channelListener = (Channels.Listener) this.listener;
        String channelName = (String) this.message;
        ServiceClient client = (ChannelClient) obj;
        JobSource jobSource = (JobSource) obj2;
        // The session state must differ from 1 before anything is sent.
        Checks.requireState(channelSession.state != 1, "Not active connection");
        // With a null listener nothing is transacted, yet the job below still completes with null.
        if (channelListener != null) {
            BinderProxy proxy = (ChannelService) client.getService();
            Parcel parcel = proxy.obtainParcel();
            parcel.writeString(channelName);
            proxy.transact(12, parcel);
        }
        // A RemoteException from transact propagates out of this method and skips this completion.
        jobSource.job.complete(null);
    }
}
