/*
 * Models the attendance response as Gson maps it: a statistics object and an absence-info object,
 * each wrapping one list. The two getters flatten these levels for the adapters and turn any
 * missing level into an empty list, so callers of the getters never receive null. Equality and
 * hashing compare the nested objects by their lists.
 */
package app.attendance;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SchoolAttendanceWrapper {

    @SerializedName("Statistics")
    private Statistics statistics;

    @SerializedName("AbsenceInfos")
    private AbsenceInfo absenceInfo;

    /**
     * Returns the stored list itself when it is present, so edits to it change this wrapper. The
     * empty fallback is new on each call and is not stored, so edits to it are lost.
     */
    public final ArrayList<Absence> getAbsences() {
        AbsenceInfo info = absenceInfo;
        ArrayList<Absence> arrayList = null;
        if (info != null) {
            arrayList = info.getAbsences();
        }
        if (arrayList != null) {
            return arrayList;
        }
        return new ArrayList<>();
    }

    /**
     * Handles null the same way as getAbsences: a missing Statistics object and a missing
     * AttendanceInfo list both yield a fresh empty list.
     */
    public final ArrayList<AttendanceStatistic> getAttendanceStatistics() {
        Statistics attendanceStatistics = this.statistics;
        ArrayList<AttendanceStatistic> arrayList = null;
        if (attendanceStatistics != null) {
            arrayList = attendanceStatistics.getAttendanceStatistics();
        }
        if (arrayList != null) {
            return arrayList;
        }
        return new ArrayList<>();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SchoolAttendanceWrapper)) return false;
        SchoolAttendanceWrapper o = (SchoolAttendanceWrapper) other;
        if (!Intrinsics.areEqual(statistics, o.statistics)) return false;
        if (!Intrinsics.areEqual(absenceInfo, o.absenceInfo)) return false;
        return true;
    }

    /**
     * Computes 31 times the statistics hash plus the absence-info hash, with null counting as 0.
     * When both are null the result is 0.
     */
    public int hashCode() {
        Statistics statistics = this.statistics;
        int result = (statistics == null ? 0 : statistics.hashCode());
        result *= 31;
        AbsenceInfo absenceInfo = this.absenceInfo;
        if (absenceInfo != null) {
            result += absenceInfo.hashCode();
        }
        return result;
    }

    public String toString() {
        return "SchoolAttendanceWrapper(statistics=" + statistics + ", absenceInfo=" + absenceInfo + ')';
    }

    /**
     * Wraps the absence list found under the AbsenceInfo key inside the AbsenceInfos object. The
     * list stays null if that key is missing.
     */
    public static final class AbsenceInfo {
        @SerializedName("AbsenceInfo")
        private ArrayList<Absence> absences;

        public final ArrayList<Absence> getAbsences() {
            return absences;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AbsenceInfo)) return false;
            AbsenceInfo o = (AbsenceInfo) other;
            if (!Intrinsics.areEqual(absences, o.absences)) return false;
            return true;
        }

        public int hashCode() {
            ArrayList<Absence> absences = this.absences;
            return absences == null ? 0 : absences.hashCode();
        }

        public String toString() {
            return "AbsenceInfo(absences=" + absences + ')';
        }
    }

    /**
     * Wraps the per-subject statistics found under the AttendanceInfo key. The list is null when
     * the key is absent from the JSON.
     */
    public static final class Statistics {
        @SerializedName("AttendanceInfo")
        private ArrayList<AttendanceStatistic> attendanceStatistics;

        public final ArrayList<AttendanceStatistic> getAttendanceStatistics() {
            return attendanceStatistics;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Statistics)) return false;
            Statistics o = (Statistics) other;
            if (!Intrinsics.areEqual(attendanceStatistics, o.attendanceStatistics)) return false;
            return true;
        }

        public int hashCode() {
            ArrayList<AttendanceStatistic> arrayList = this.attendanceStatistics;
            return arrayList == null ? 0 : arrayList.hashCode();
        }

        public String toString() {
            return "Statistics(attendanceStatistics=" + attendanceStatistics + ')';
        }
    }

}
