package app.compose;

/**
 * Receives a request's key and value; app.tasks.ComposeTask's kind 3 hands them on.
 */
public interface ComposeListener {
    void onRequest(Object key, Object value);

    final class TaskRequest {
        public final Object key;
        public final Object value;

        public TaskRequest(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
