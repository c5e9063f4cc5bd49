/*
 * Models the calendar task screen state as two cases: the Loading singleton, published while tasks
 * are being fetched, and Data, which carries the fetched course list. Data compares and hashes by
 * its list, so two Data objects holding equal lists are equal.
 */
package app.calendar;

import app.binding.StringUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class CalendarTasksState
{
    public static final class Data extends CalendarTasksState
    {
        public final List<Course> calendarTasks;


        public Data(List<? extends Course> list)
        {
            super((DefaultConstructorMarker) null);
            // Keeps the caller's list reference without copying it; the cast only narrows the
            // wildcard element type.
            this.calendarTasks = (List<Course>) list;
        }


        @Override
        public final boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;
            }
            if (!(obj instanceof Data))
            {
                return false;
            }
            Data data = (Data) obj;
            if (!Intrinsics.areEqual(this.calendarTasks, data.calendarTasks))
            {
                return false;
            }
            return true;
        }


        @Override
        public final int hashCode()
        {
            return this.calendarTasks.hashCode();
        }


        @Override
        public final String toString()
        {
            return StringUtils.builder("Data(calendarTasks=").append(this.calendarTasks).append(')').toString();
        }
    }



    public static final class Loading extends CalendarTasksState
    {
        /**
         * The single shared instance that CalendarTasksViewModel publishes while loading.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading()
        {
            super((DefaultConstructorMarker) null);
        }
    }


    /**
     * The marker argument is ignored; both subclasses pass null to reach this constructor.
     */
    public CalendarTasksState(DefaultConstructorMarker error)
    {
    }


    public CalendarTasksState()
    {
    }
}
