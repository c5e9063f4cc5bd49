/*
 * List wrapper over GraphRequest objects. It delegates storage, insertion, lookup by index,
 * removal and replacement to its internal items list, while AbstractList supplies iteration and
 * the object-based searches. The object-based overrides screen out arguments of other types and
 * return the not-found value at once. Listener types for change and progress callbacks are
 * declared alongside.
 */
package app.list;

import android.os.Handler;

import com.facebook.GraphRequest;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * List of GraphRequest backed by its own ArrayList copy of the given elements. Each
 * instance gets a distinct tag from a counter shared by all instances.
 */
public final class ElementList extends AbstractList<GraphRequest> {

    /**
     * incrementAndGet gives the first list the tag "1", the second "2", and so on, and stays
     * distinct under concurrent construction.
     */
    public static final AtomicInteger idCounter = new AtomicInteger();

    public final String instanceTag;
    public List<Listener> listeners;
    public Handler handler;

    @NonNull
    public List<GraphRequest> items;

    /**
     * Copies the collection, so later changes to the source do not reach this list.
     */
    public ElementList(@NonNull Collection<GraphRequest> elements) {
        this.instanceTag = String.valueOf(idCounter.incrementAndGet());
        this.listeners = new ArrayList<>();
        this.items = new ArrayList<>(elements);
    }

    /**
     * Arrays.asList is wrapped in a new ArrayList because that view is fixed-size and would reject
     * add and remove.
     */
    public ElementList(@NonNull GraphRequest... elements) {
        this.instanceTag = String.valueOf(idCounter.incrementAndGet());
        this.listeners = new ArrayList<>();
        this.items = new ArrayList<>(java.util.Arrays.asList(elements));
    }

    @Override
    public void add(int location, GraphRequest object) {
        items.add(location, object);
    }

    @Override
    public boolean add(GraphRequest object) {
        return items.add(object);
    }

    /**
     * Same lookup as get, under another name, and with the same bounds check from the backing
     * list.
     */
    public GraphRequest getItem(int index) {
        return items.get(index);
    }

    @Override
    @NonNull
    public GraphRequest get(int location) {
        return items.get(location);
    }

    @Override
    public GraphRequest remove(int index) {
        return items.remove(index);
    }

    @Override
    public GraphRequest set(int index, GraphRequest object) {
        return items.set(index, object);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final boolean contains(Object object) {
        // Null passes through because the list may hold null entries. Any other non-GraphRequest
        // argument is treated as absent without scanning.
        if (object == null || object instanceof GraphRequest) {
            return super.contains(object);
        }
        return false;
    }

    @Override
    public final int indexOf(Object object) {
        // Same type screen as contains; -1 is the list convention for not found.
        if (object == null || object instanceof GraphRequest) {
            return super.indexOf(object);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object object) {
        // Same screen as indexOf, but AbstractList scans from the end.
        if (object == null || object instanceof GraphRequest) {
            return super.lastIndexOf(object);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object object) {
        if (object == null || object instanceof GraphRequest) {
            // AbstractCollection.remove(Object) finds the element with the iterator and removes it
            // through the iterator, which calls remove(int) above.
            return super.remove(object);
        }
        return false;
    }

    public interface Listener {
        /**
         * Receives the list instance that changed.
         */
        void onChanged(ElementList collection);
    }

    public interface ProgressListener
            extends Listener {
        /**
         * Reports progress as current out of max, e.g. 3 of 10.
         */
        void onProgress(ElementList collection, long current, long max);
    }
}
