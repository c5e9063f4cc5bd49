package app.diary;

import java.util.Comparator;

import z6.Entry;

// Orders chart entries for sorting
public final class ValueComparator<T> implements Comparator {

    /**
     * Sorts the finished-duty points before the start point is put in front.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        return u2.e_2.c(((Entry) o1).b(), ((Entry) o2).b());
    }
}
