/*
 * Read-only list iterator over the strings in source.p, starting at a given index. Movement and
 * index queries go straight to the delegate, while add, set and remove always throw
 * UnsupportedOperationException.
 */
package cast.impl;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final ListIterator<String> delegate;

    public StringListIterator(final i6_2 source, final int index) {
        // The index follows ListIterator rules: 0 starts before the first element and size()
        // starts after the last. An index outside that range makes listIterator throw
        // IndexOutOfBoundsException.
        this.delegate = source.p.listIterator(index);
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override
    public final void add(final Object obj) {
        // The cast still runs first, so a non-String argument throws ClassCastException instead of
        // UnsupportedOperationException. The same holds in set.
        final String s = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(final Object obj) {
        final String s = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
