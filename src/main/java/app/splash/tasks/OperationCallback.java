/*
 * One class serves three unrelated callback interfaces and reinterprets target and argument for
 * each. As an EventStore.Callback, apply checks whether any event row exists for a context. As a
 * Firebase OnSuccessListener, onSuccess forwards the push token and the login result to a
 * DispatchTask on the SplashViewModel's executor. As an ExoPlayer ListenerSet.Event, invoke
 * dispatches on kind. Each cast succeeds only when the constructor received the types that the
 * called interface expects, so callers must pair constructor arguments with the matching use.
 */
package app.splash.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnSuccessListener;
import app.state.Result;
import app.di2.Context2;
import app.logging.StoreLogger;
import store.EventStore;
import app.tasks.CursorFunction;
import app.tasks.DispatchTask;

import com.selmetec.dls.features.splash.SplashViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OperationCallback implements OnSuccessListener, EventStore.Callback, ListenerSet.Event {

    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * The parameter order differs from the field order: target first, argument second, kind last.
     */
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
        // A context with no stored id yields false without querying the events table.
        Long contextId = eventStore.getContextId(db, context);
        if (contextId == null) {
            return false;
        }
        // The query runs on eventStore.getDatabase(), not on the db passed into apply.
        SQLiteDatabase database = eventStore.getDatabase();
        String idText = String.valueOf(contextId);
        String[] stringArgs = {idText};

        // LIMIT 1 stops at the first matching row, since the query only tests whether one exists.
        // The id is bound as a string parameter.
        Cursor cursor = database.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", stringArgs);
        return EventStore.readCursor(cursor, CursorFunction.INSTANCE);
    }

    @Override
    public void onSuccess(Object obj) {
        final SplashViewModel owner = (SplashViewModel) this.target;
        final Result loginResult = (Result) this.argument;
        String token = (String) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(loginResult, "$loginState");
        // The work moves to the owner's executor, so DispatchTask does not run on the Firebase
        // listener's thread, which is the main thread by default.
        owner.executor.execute(new DispatchTask(owner, loginResult, token, 1));
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 2 and 3 forward to AnalyticsListener. Every other kind, including 0 and 1, takes
        // the default branch as a position discontinuity.
        switch (this.kind) {
            default:
                Player.PositionInfo oldPosition = (Player.PositionInfo) this.target;
                Player.PositionInfo newPosition = (Player.PositionInfo) this.argument;
                Player.EventListener listener = (Player.EventListener) obj;
                Player.Commands capabilities = Player.Commands.EMPTY;
                // Discontinuity reason 4 goes through both the one-argument callback and the form
                // with positions, so a listener overriding either one receives it.
                listener.onPositionDiscontinuity(4);
                listener.onPositionDiscontinuity(oldPosition, newPosition, 4);
                break;
            case 2:
                AnalyticsListener.EventTime callback = (AnalyticsListener.EventTime) this.target;
                PlaybackParameters playbackInfo = (PlaybackParameters) this.argument;
                AnalyticsListener channelClient = (AnalyticsListener) obj;
                channelClient.onPlaybackParametersChanged(callback, playbackInfo);
                break;
            case 3:
                AnalyticsListener.EventTime callback2 = (AnalyticsListener.EventTime) this.target;
                Exception exc = (Exception) this.argument;
                AnalyticsListener channelClient2 = (AnalyticsListener) obj;
                channelClient2.onAudioSinkError(callback2, exc);
                break;
        }

    }
}
