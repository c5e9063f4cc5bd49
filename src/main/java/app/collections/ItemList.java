package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An unchanging copy of a list of items; a Builder collects them first.
 */
public final class ItemList extends IndexedItemList {

    private ItemList(Collection<?> items) {
        super(items);
    }

    public static ItemList copyOf(Collection<?> items) {
        return new ItemList(items);
    }

    /**
     * Collects items in order; build() hands them out as an indexed list.
     */
    public static final class Builder {
        public final List<Object> items = new ArrayList<>();

        public Builder add(Object item) {
            items.add(item);
            return this;
        }

        public IndexedItemList build() {
            return new IndexedItemList(items);
        }
    }
}
