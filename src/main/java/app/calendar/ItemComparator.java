package app.calendar;

import app.util2.Collators;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<Course>
{
    @Override
    public final int compare(Course c1, Course c2)
    {
        // Orders courses by sortName through Collators, not by raw String order.
        return Collators.compare(c1.sortName, c2.sortName);
    }
}
