package app.source;

/**
 * Told about a load of a media source: the window index and entry that the dispatcher holds, and
 * the load's info and data. CommentTask's default kind delivers one event.
 */
public interface SourceListener {
    void onLoadEvent(int index, Object entry, LoadInfo info, LoadData data);

    /**
     * Hands events of one window (index) and entry to listeners.
     */
    final class Dispatcher {
        public final int index;
        public final Object entry;

        public Dispatcher(int index, Object entry) {
            this.index = index;
            this.entry = entry;
        }
    }
}
