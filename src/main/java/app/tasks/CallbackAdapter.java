/*
 * Bundles two objects and an int kind into one callback that can be handed to several listener and
 * database APIs. Each interface method casts first and second to the types it expects, so the
 * constructor arguments must match the role the instance will play. attach and onResult ignore
 * kind, while apply and invoke switch on it. apply either runs one SQL statement or loads a
 * context's events together with their metadata, invoke forwards track, error or session
 * notifications to a listener, and onResult hands login text to a task on the view model's
 * executor.
 */
package app.tasks;

import analytics.ChannelClient;
import analytics.Session;

import android.database.sqlite.SQLiteDatabase;

import app.state.Result;

import codec.PayloadEncoding;

import events.EventContext;
import events.EventEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import app.login.LoginActionTask;
import app.login.LoginViewModel;

import pending.SuccessListener;

import player.MediaSession;
import player.PlaybackState;
import player.PlayerCore;

import scheduling.EventQueryHandler;

import selection.TrackSelections;

import sqlite.DatabaseOps;

import stats.SessionInfo;

import store.EventRecord;
import store.EventSnapshot;
import store.EventStore;

import util.Emitter;
import util.Listeners;

public final class CallbackAdapter implements SuccessListener, EventStore.Operation, Listeners.ResultListener, Listeners.IterationListener {
   public final int kind;
   public final Object first;
   public final Object second;

   public CallbackAdapter(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public void attach(Object listener, Emitter flags) {
      // The listener must be a ChannelClient; flags and the session's event times are wrapped
      // together into one batch for onEvents.
      Session session = (Session) this.first;
      MediaSession mediaSession = (MediaSession) this.second;
      ((ChannelClient) listener).onEvents(mediaSession, new ChannelClient.EventBatch(flags, session.eventTimes));
   }

   @Override
   public Object apply(Object input) {
      switch (this.kind) {
         case 0: {
            // For kind 0, first is the SQL and second its bind arguments; the statement runs on
            // input and null is returned.
            String sql = (String) this.first;
            Object[] args = (Object[]) this.second;
            ((DatabaseOps) input).execSql(sql, args);
            return null;
         }
         default: {
            EventStore store = (EventStore) this.first;
            EventContext context = (EventContext) this.second;
            SQLiteDatabase database = (SQLiteDatabase) input;
            PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
            ArrayList events = new ArrayList<>();
            // If no id exists for the context, the events query is skipped and events stays empty.
            Long contextId = store.findContextId(database, context);
            int i = 0;
            if (contextId != null) {
               // At most getLoadBatchSize rows are read, passed as the limit argument, and the
               // cursor goes to an EventQueryHandler that holds the events list.
               EventStore.readCursor(database.query("events",
                     new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding",
                     "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null,
                     null, String.valueOf(store.config.getLoadBatchSize())), new EventQueryHandler(store, events, context));
            }

            HashMap metadata = new HashMap<>();
            StringBuilder where = new StringBuilder("event_id IN (");
            // The id list is written out by hand: ids 4 and 7 give "event_id IN (4,7)", with the
            // comma left out after the last id.
            for (; i < events.size(); i++) {
               where.append(((EventRecord) events.get(i)).getId());
               if (i < events.size() - 1) {
                  where.append(',');
               }
            }
            where.append(')');
            // A CursorCallback collects the metadata rows into metadata, which the next loop reads
            // as event id mapped to a set of EventMetadata.
            EventStore.readCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"},
                  where.toString(), null, null, null, null), new CursorCallback(metadata, 4));

            // Attach the loaded metadata to each event that has any.
            ListIterator iterator = events.listIterator();
            // Each record with metadata is rebuilt and replaced in place through iterator.set,
            // which keeps list order, id and context; records without metadata stay untouched.
            while (iterator.hasNext()) {
               EventRecord record = (EventRecord) iterator.next();
               if (!metadata.containsKey(record.getId())) {
                  continue;
               }
               EventEntry.Builder builder = record.getEvent().toBuilder();
               for (EventStore.EventMetadata entry : (Set<EventStore.EventMetadata>) metadata.get(record.getId())) {
                  builder.addMetadata(entry.key, entry.value);
               }
               iterator.set(new EventSnapshot(record.getId(), record.getContext(), builder.build()));
            }
            return events;
         }
      }
   }

   @Override
   public void onResult(Object value) {
      // value must be a String; the login task is not run here but handed to the view model's
      // executor.
      LoginViewModel viewModel = (LoginViewModel) this.first;
      Result loginState = (Result) this.second;
      String text = (String) value;
      viewModel.executor.execute(new LoginActionTask(text, viewModel, loginState));
   }

   @Override
   public void invoke(Object listener) {
      // Kinds 3 and 5 have their own branches; every other kind expects an EventTime and a
      // SessionInfo.
      switch (this.kind) {
         case 3: {
            PlaybackState state = (PlaybackState) this.first;
            TrackSelections selections = (TrackSelections) this.second;
            MediaSession.Listener sessionListener = (MediaSession.Listener) listener;
            int defaultState = PlayerCore.DEFAULT_STATE;
            sessionListener.onTracksChanged(state.tracks, selections);
            return;
         }
         case 5: {
            ChannelClient.EventTime eventTime = (ChannelClient.EventTime) this.first;
            Exception error = (Exception) this.second;
            ((ChannelClient) listener).onError(eventTime, error);
            return;
         }
         default: {
            ChannelClient.EventTime eventTime = (ChannelClient.EventTime) this.first;
            SessionInfo info = (SessionInfo) this.second;
            ChannelClient client = (ChannelClient) listener;
            // Both session callbacks fire in this order, the second one with the fixed type 2.
            client.onSessionEnabled(eventTime, info);
            client.onSessionEnabledForType(eventTime, 2, info);
            return;
         }
      }
   }
}
