/*
 * Holds one attendance response as Gson reads it: a courses wrapper whose list carries the
 * per-course rows, a totals wrapper whose list is reduced to its first entry by getTotal, and a
 * flag. The nested wrappers mirror nested JSON objects, so a caller walks from Attendance to a
 * wrapper and then to its list. All three classes compare by value through Intrinsics.areEqual,
 * which treats two nulls as equal.
 */
package app.attendance2;

import app.binding.StringUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hashCode both cover courses, totals and havePelleBex in that order. Keep the
 * two in step when a field is added.
 */
public final class Attendance {

    /**
     * Stays null when the JSON has no Courses key, so callers of getCourses must check for null
     * before reaching the list.
     */
    @com.google.gson.annotations.SerializedName("Courses")
    private CoursesWrapper courses;

    public final CoursesWrapper getCourses() {
        return courses;
    }

    public final TotalsWrapper getTotals() {
        return totals;
    }

    public static final class CoursesWrapper {

        /**
         * Also null when CourseDetails is absent, while an empty JSON array gives an empty list;
         * hashCode tells these apart, since a null list hashes to 0 and an empty ArrayList to 1.
         */
        @com.google.gson.annotations.SerializedName("CourseDetails")
        private ArrayList<AttendanceCourse> courses;

        public final ArrayList<AttendanceCourse> getCourses() {
            return courses;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CoursesWrapper)) {
                return false;
            }
            CoursesWrapper that = (CoursesWrapper) other;
            // ArrayList.equals compares element by element, so the order of courses matters.
            return Intrinsics.areEqual(this.courses, that.courses);
        }

        @Override
        public int hashCode() {
            ArrayList<AttendanceCourse> courses = this.courses;
            return (((courses == null ? 0 : courses.hashCode())));
        }

        @Override
        public String toString() {
            return StringUtils.newBuilder("CoursesWrapper(courses=")
                    .append(this.courses)
                    .append(')')
                    .toString();
        }
    }

    @com.google.gson.annotations.SerializedName("Totals")
    private TotalsWrapper totals;

    public static final class TotalsWrapper {

        @com.google.gson.annotations.SerializedName("TotalDetails")
        private ArrayList<AttendanceTotal> totals;

        public final AttendanceTotal getTotal() {
            // Guards against both a null and an empty list, so a missing or empty TotalDetails
            // yields null; when several entries arrive, only index 0 is returned and the rest are
            // ignored.
            boolean r = totals != null && !totals.isEmpty();
            return r ? totals.get(0) : null;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TotalsWrapper)) {
                return false;
            }
            TotalsWrapper that = (TotalsWrapper) other;
            return Intrinsics.areEqual(this.totals, that.totals);
        }

        @Override
        public int hashCode() {
            ArrayList<AttendanceTotal> totals = this.totals;
            return (((totals == null ? 0 : totals.hashCode())));
        }

        @Override
        public String toString() {
            return StringUtils.newBuilder("TotalsWrapper(totals=")
                    .append(this.totals)
                    .append(')')
                    .toString();
        }
    }
    /**
     * Left false, the Java default, when the HavePelleBex key is absent, since Gson only sets
     * fields whose keys it finds.
     */
    @com.google.gson.annotations.SerializedName("HavePelleBex")
    private boolean havePelleBex;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Attendance)) {
            return false;
        }
        Attendance that = (Attendance) other;
        if (!Intrinsics.areEqual(this.courses, that.courses)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totals, that.totals)) {
            return false;
        }
        return this.havePelleBex == that.havePelleBex;
    }

    @Override
    public int hashCode() {
        CoursesWrapper courses = this.courses;
        int hash = courses == null ? 0 : courses.hashCode();
        hash = hash * 31;
        TotalsWrapper totals = this.totals;
        // Worked case: both wrappers null and havePelleBex true give 0 for courses, 0 after the
        // multiply, 0 after adding totals, 0 after the second multiply and then 0 + 1 = 1.
        hash = (totals == null ? 0 : totals.hashCode()) + hash;
        hash = hash * 31;
        boolean havePelleBex = this.havePelleBex;
        int i = havePelleBex ? 1 : 0;
        return hash + i;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("Attendance(coursesWrapper=")
                .append(this.courses)
                .append(", totalsWrapper=")
                .append(this.totals)
                .append(", pelleBex=")
                .append(this.havePelleBex)
                .append(')')
                .toString();
    }
}
