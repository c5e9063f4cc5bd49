/*
 * Root of a statistics response as Gson maps it. It holds an overall progress block, a data block
 * and the courses split into required, optional and bonus lists. CourseGroups starts each list as
 * an empty ArrayList, so a list key missing from the JSON yields an empty list rather than null.
 * The three top-level fields, however, stay null when their keys are absent.
 */
package app.statistics;

import app.binding.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StatisticsReport {

    /**
     * No initializer, so null unless the JSON supplies this key.
     */
    @SerializedName("UkupnaStatistika")
    private ProgressStats overallStatistics;

    @SerializedName("StatistikaPodaci")
    private StatisticsData statisticsData;

    @SerializedName("Kursevi")
    private CourseGroups courses;

    public final CourseGroups getCourses() {
        return this.courses;
    }

    public final ProgressStats getOverallStatistics() {
        return this.overallStatistics;
    }

    public final StatisticsData getStatisticsData() {
        return this.statisticsData;
    }

    /**
     * The three course lists, keyed by the annotation names. Equality and hashing compare the
     * lists element by element through ArrayList.
     */
    public static final class CourseGroups {

        @SerializedName("obavezni")
        private final ArrayList<StatisticsCourseItem> required = new ArrayList<>();

        @SerializedName("izborni")
        private final ArrayList<StatisticsCourseItem> optional = new ArrayList<>();

        @SerializedName("bonus")
        private final ArrayList<StatisticsCourseItem> bonus = new ArrayList<>();

        /**
         * Returns the stored list itself, not a copy. Changes made by callers therefore show up in
         * this object and in its equals and hashCode.
         */
        public final ArrayList<StatisticsCourseItem> getBonus() {
            return this.bonus;
        }

        public final ArrayList<StatisticsCourseItem> getOptional() {
            return this.optional;
        }

        public final ArrayList<StatisticsCourseItem> getRequired() {
            return this.required;
        }

        @Override
        public String toString() {
            StringBuilder loc = StringUtils.newBuilder("Courses(required=");
            loc.append(this.required).append(", optional=");
            loc.append(this.optional).append(", bonus=");
            loc.append(this.bonus).append(')');
            return loc.toString();
        }

        @Override
        public int hashCode() {
            // Folds the three list hashes in field order with multiplier 31. Any change to a
            // list's contents changes the result.
            return (31 * ((this.required.hashCode() * 31) + this.optional.hashCode())) + this.bonus.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CourseGroups)) {
                return false;
            }
            CourseGroups loc = (CourseGroups) other;
            // ArrayList equality requires the same size and equal elements in the same order.
            if (!Intrinsics.areEqual(this.required, loc.required)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.optional, loc.optional)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bonus, loc.bonus)) {
                return false;
            }
            return true;
        }
    }
}
