package app.collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of items read by index.
 */
public class IndexedItemList extends ArrayList<Object> {

    public IndexedItemList() {
    }

    public IndexedItemList(Collection<?> items) {
        super(items);
    }
}
