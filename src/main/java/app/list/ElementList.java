package app.list;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * List of DateAndNotesRequestEvent backed by its own ArrayList copy of the given elements. Each
 * instance gets a distinct tag from a counter shared by all instances.
 */
public final class ElementList extends AbstractList<DateAndNotesRequestEvent> {

    /**
     * incrementAndGet is atomic, so tags stay distinct even when lists are built on several
     * threads. The first instance gets "1".
     */
    public static final AtomicInteger idCounter = new AtomicInteger();

    public final String instanceTag;
    public List<Listener> listeners;
    public Handler handler;

    @NonNull
    public List<DateAndNotesRequestEvent> items;

    public ElementList(@NonNull Collection<DateAndNotesRequestEvent> elements) {
        this.instanceTag = String.valueOf(idCounter.incrementAndGet());
        this.listeners = new ArrayList<>();
        // The collection is copied, so later changes to the caller's collection do not show up
        // here.
        this.items = new ArrayList<>(elements);
    }

    public ElementList(@NonNull DateAndNotesRequestEvent... elements) {
        this.instanceTag = String.valueOf(idCounter.incrementAndGet());
        this.listeners = new ArrayList<>();
        // Wrapped in a new ArrayList so add, remove and set always work on this list.
        this.items = new ArrayList<>(ye.b_2.y(elements));
    }

    @Override
    public void add(int location, DateAndNotesRequestEvent object) {
        items.add(location, object);
    }

    @Override
    public boolean add(DateAndNotesRequestEvent object) {
        return items.add(object);
    }

    public DateAndNotesRequestEvent getItem(int index) {
        return items.get(index);
    }

    @Override
    @NonNull
    public DateAndNotesRequestEvent get(int location) {
        return items.get(location);
    }

    @Override
    public DateAndNotesRequestEvent remove(int index) {
        return items.remove(index);
    }

    @Override
    public DateAndNotesRequestEvent set(int index, DateAndNotesRequestEvent object) {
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
        // An object of another type can never be an element, so the answer is false without a
        // scan. Null is passed on because the backing list may hold null.
        if (object == null || object instanceof DateAndNotesRequestEvent) {
            return super.contains(object);
        }
        return false;
    }

    @Override
    public final int indexOf(Object object) {
        // Same type guard as contains: another type gives -1 without a scan.
        if (object == null || object instanceof DateAndNotesRequestEvent) {
            return super.indexOf(object);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null || object instanceof DateAndNotesRequestEvent) {
            return super.lastIndexOf(object);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object object) {
        // Another type returns false and leaves the list untouched.
        if (object == null || object instanceof DateAndNotesRequestEvent) {
            return super.remove(object);
        }
        return false;
    }

    public interface Listener {
        void onChanged(ElementList collection);
    }

    public interface ProgressListener
            extends Listener {
        void onProgress(ElementList collection, long current, long max);
    }
}
