package app.calendar2;

import java.util.Comparator;

import util.ComparisonUtils;

/**
 * Orders day groups by their timestamp. Both arguments must be CalendarData.
 */
public final class DayGroupComparator<T> implements Comparator {
    public final int compare(Object a, Object b) {
        CalendarData calendarDataA = (CalendarData) a;
        return ComparisonUtils.compare(calendarDataA.timestamp, ((CalendarData) b).timestamp);
    }
}
