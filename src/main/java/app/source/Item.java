package app.source;

/**
 * An item of a session's queue; an Entry is one position in it.
 */
public final class Item {

    private Item() {
    }

    public static final class Entry {
        public final Object value;

        public Entry(Object value) {
            this.value = value;
        }
    }
}
