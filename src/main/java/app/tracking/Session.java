package app.tracking;

import app.collections.ItemList;
import app.media.MediaSession;
import app.source.Item;

/**
 * A tracked media session: its media session and the state of its queue.
 */
public final class Session {
    public final MediaSession mediaSession;
    public final State state = new State();

    public Session(MediaSession mediaSession) {
        this.mediaSession = mediaSession;
    }

    /**
     * The queue's items, the current and the next entry, and a value built once from them.
     */
    public static final class State {
        public ItemList items;
        public Item.Entry current;
        public Item.Entry next;
        public Object cachedValue;
        public Object key;
        public int updatedSessionId = -1;

        /**
         * The value kept for a session's queue: its session id, items, current entry and key.
         */
        public static Object create(MediaSession session, ItemList items, Item.Entry current, Object key) {
            return new Object[]{session.getId(), items, current, key};
        }

        /**
         * Records the session the state was last updated for.
         */
        public void update(int sessionId) {
            updatedSessionId = sessionId;
        }
    }
}
