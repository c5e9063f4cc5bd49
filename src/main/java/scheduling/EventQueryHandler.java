/*
 * Holds three untyped references and reads them as different types depending on which interface
 * method is called. execute persists a payload and asks the upload scheduler for work. invoke
 * forwards an entry, a splash event and a result to a ChannelClient. apply turns cursor rows into
 * EventSnapshot objects added to a list. Callers must supply the types the called method casts to,
 * or it throws ClassCastException.
 */
package scheduling;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import channel.ChannelClient;
import encoding.StoreLogger;
import listener.Listeners;
import result.ResultData;
import splash.SplashEvent;
import store.EventSnapshot;
import store.EventStore;
import sync.SyncGuard;
import app.di2.Context2;
import transport.EncodedData;
import app.di2.Payload;
import transport.PayloadRecord;
import transport.ScheduleCallback;

public final class EventQueryHandler implements SyncGuard.Task, EventStore.CursorFunction, Listeners.ResultListener {

    public final Object store;

    public final Object events;
    public final Object context;

    /**
     * Argument order here is store, context, events, but the typed constructor below takes store,
     * events, context.
     */
    public EventQueryHandler(Object store, Object context, Object events) {
        this.store = store;
        this.events = events;
        this.context = context;
    }

    public EventQueryHandler(EventStore store, List events, Context2 context) {
        this.store = store;
        this.events = events;
        this.context = context;
    }

    @Override
    public Object execute() {
        final DefaultScheduler scheduler = ((DefaultScheduler) this.store);
        Context2 context = (Context2) this.context;
        Payload payload = (Payload) events;

        scheduler.eventStore.persist(context, payload);
        scheduler.workScheduler.schedule(context, 1);
        return null;
    }

    @Override
    public void invoke(Object input) {
        ChannelClient.Entry entry = (ChannelClient.Entry) this.store;
        SplashEvent splashEvent = (SplashEvent) context;
        ResultData resultData = (ResultData) events;
        ((ChannelClient) input).dispatch(entry, splashEvent, resultData);
    }

    @Override
    public Object apply(Object object) {
        EventStore eventStore = ((EventStore) this.store);
        List list = (List) this.events;
        Context2 context2 = (Context2) this.context;
        Objects.requireNonNull(eventStore);
        Cursor cursor = (Cursor) object;
        // Columns read per row: 0 id, 1 name, 2 event time, 3 uptime, 4 encoding name, 5 inline
        // bytes, 6 optional code, 7 inline flag. The query behind the cursor must select them in
        // this order.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;
            PayloadRecord.Builder builder = new PayloadRecord.Builder();
            builder.metadata = new HashMap();
            builder.setName(cursor.getString(1));
            builder.setEventTime(cursor.getLong(2));
            builder.setUptime(cursor.getLong(3));
            if (inline) {
                String string = cursor.getString(4);
                // A null encoding column falls back to EventStore.DEFAULT_ENCODING.
                StoreLogger storeLogger = string == null ? EventStore.DEFAULT_ENCODING : new StoreLogger(string);
                builder.setEncodedData(new EncodedData(storeLogger, cursor.getBlob(5)));
            } else {
                String string2 = cursor.getString(4);
                StoreLogger storeLogger2 = string2 == null ? EventStore.DEFAULT_ENCODING : new StoreLogger(string2);
                // When column 7 is 0, the bytes come from every event_payloads row with this
                // event_id, read in sequence_num order by PAYLOAD_READER. For example, id 42
                // queries with event_id = '42'.
                builder.setEncodedData(new EncodedData(storeLogger2, (byte[]) EventStore.withCursor(eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), ScheduleCallback.PAYLOAD_READER)));
            }
            // A null column 6 leaves code unset instead of reading it as 0.
            if (!cursor.isNull(6)) {
                builder.code = Integer.valueOf(cursor.getInt(6));
            }
            Payload payload = builder.build();
            list.add(new EventSnapshot(eventId, context2, payload));
        }
        return null;
    }
}
