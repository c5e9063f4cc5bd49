/*
 * Orders two CalendarData by their timestamp fields through Collators.compare; DutyFetchTask uses
 * it to sort day groups before they are split into months.
 */
package app.calendar2;

import java.util.Comparator;

import app.util2.Collators;

public final class DayGroupComparator<T> implements Comparator {
    public final int compare(Object a, Object b) {
        CalendarData calendarDataA = (CalendarData) a;
        return Collators.compare(calendarDataA.timestamp, ((CalendarData) b).timestamp);
    }
}
