package app.splash.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.ChannelClient;
import app.state.Result;
import app.callbacks.ResultListener;
import app.di2.Context2;
import app.events.Listeners;
import app.logging.StoreLogger;
import app.media.MediaSession;
import app.media.PlaybackInfo;
import app.persistence.EventStore;
import app.tasks.CursorFunction;
import app.tasks.DispatchTask;
import app.video.VideoPlaybackController;

import com.selmetec.dls.features.splash.SplashViewModel;

import y.d_2;

/**
 * One class serves three callback interfaces. target and argument mean different things for each
 * entry point. The constructor takes target first, argument second and kind last. kind is read
 * only by invoke(), so the 0 that LoginTask passes has no effect on onResult().
 */
public final class OperationCallback implements ResultListener, EventStore.Callback, Listeners.Event {

    public final int kind;
    public final Object argument;
    public final Object target;

    public OperationCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public Object apply(Object obj) {
        final EventStore eventStore = (EventStore) this.target;
        final Context2 context = (Context2) this.argument;
        final SQLiteDatabase db = (SQLiteDatabase) obj;
        StoreLogger logger = EventStore.LOGGER;
        Long contextId = eventStore.getContextId(db, context);
        if (contextId == null) {
            return false;
        }
        SQLiteDatabase database = eventStore.getDatabase();
        String idText = String.valueOf(contextId);
        String[] stringArgs = {idText};

        Cursor cursor = database.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", stringArgs);
        return EventStore.readCursor(cursor, CursorFunction.INSTANCE);
    }

    @Override
    public void onResult(Object obj) {
        final SplashViewModel owner = (SplashViewModel) this.target;
        final Result loginResult = (Result) this.argument;
        String token = (String) obj;
        d_2.j(owner, "this$0");
        d_2.j(loginResult, "$loginState");
        owner.executor.execute(new DispatchTask(owner, loginResult, token, 1));
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 2 and 3 forward playback info or an error to the channel client. Any other kind is
        // handled as a position change, with 4 passed to both listener calls.
        switch (this.kind) {
            default:
                MediaSession.Position oldPosition = (MediaSession.Position) this.target;
                MediaSession.Position newPosition = (MediaSession.Position) this.argument;
                MediaSession.Listener listener = (MediaSession.Listener) obj;
                MediaSession.Capabilities capabilities = VideoPlaybackController.CAPABILITIES;
                // The discontinuity is reported before the new position.
                listener.onDiscontinuity(4);
                listener.onPositionChanged(oldPosition, newPosition, 4);
                break;
            case 2:
                ChannelClient.Callback callback = (ChannelClient.Callback) this.target;
                PlaybackInfo playbackInfo = (PlaybackInfo) this.argument;
                ChannelClient channelClient = (ChannelClient) obj;
                channelClient.onPlaybackInfo(callback, playbackInfo);
                break;
            case 3:
                ChannelClient.Callback callback2 = (ChannelClient.Callback) this.target;
                Exception exc = (Exception) this.argument;
                ChannelClient channelClient2 = (ChannelClient) obj;
                channelClient2.onError(callback2, exc);
                break;
        }

    }
}
