/*
 * Sorts chart entries in ascending order of x, which ChartPagerAdapter uses to put finished-duty
 * points in date order.
 */
package app.diary;

import java.util.Comparator;

import com.github.mikephil.charting.data.Entry;

// Orders chart entries for sorting
public final class ValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Entry) o1).getX(), ((Entry) o2).getX());
    }
}
