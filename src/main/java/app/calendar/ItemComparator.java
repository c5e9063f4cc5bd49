package app.calendar;

import app.util2.Collators;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<Course>
{
    @Override
    public final int compare(Course c1, Course c2)
    {
        // Orders courses by due time (sortKey) through Collators.
        return Collators.compare(c1.sortKey, c2.sortKey);
    }
}
