/*
 * Wraps the JSON shape Statistics, with a SchoolMarkStatistic array inside, as read by Gson, and
 * gives value equality through both levels. getGradeStatistics flattens the nesting for callers.
 */
package app.statistics2;

import java.util.ArrayList;

public final class GradesStatisticsWrapper {

    @com.google.gson.annotations.SerializedName("Statistics")
    private Statistics statistics;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GradesStatisticsWrapper)) return false;

        GradesStatisticsWrapper that = (GradesStatisticsWrapper) o;

        // areEqual is null-safe, so two wrappers with no statistics are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.statistics, that.statistics)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Statistics current = this.statistics;
        // A missing value hashes to 0, which matches the null-safe equality.
        return current == null ? 0 : current.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("GradesStatisticsWrapper(statistics=").append(this.statistics).append(')').toString();
    }

    /**
     * Never returns null: a missing Statistics object or a missing array yields a new empty list
     * that is not stored, so adding to it changes nothing here; an existing array is returned
     * itself, so changes to it are kept.
     */
    public final ArrayList<GradeStatistic> getGradeStatistics() {
        ArrayList<GradeStatistic> list;
        Statistics current = this.statistics;
        if (current != null) {
            list = current.getGradeStatistics();
            if (list != null) {
                return list;
            }
        }

        list = new ArrayList<>();
        return list;
    }

    public static final class Statistics {
        @com.google.gson.annotations.SerializedName("SchoolMarkStatistic")
        private ArrayList<GradeStatistic> gradeStatistics;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Statistics)) return false;

            Statistics that = (Statistics) o;

            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gradeStatistics, that.gradeStatistics)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            ArrayList<GradeStatistic> list = this.gradeStatistics;
            return list == null ? 0 : list.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Statistics(gradeStatistics=").append(this.gradeStatistics).append(')').toString();
        }

        /**
         * May return null when the JSON had no SchoolMarkStatistic key.
         */
        public final ArrayList<GradeStatistic> getGradeStatistics() {
            return this.gradeStatistics;
        }

    }
}
