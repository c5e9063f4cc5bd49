/*
 * Holds per-subject attendance figures that Gson fills from JSON, and builds the attendance
 * summary text that the statistics adapter shows. Planned classes and the subject code count for
 * equality and hashing but have no getter.
 */
package app.attendance;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceStatistic {

    @SerializedName("ObjectCode")
    private String code;

    @SerializedName("ObjectName")
    private String name;

    @SerializedName("NumberOfPlannedClasses")
    private int planned;

    @SerializedName("NumberOfHeldClasses")
    private int held;

    @SerializedName("NumberOfAttendedClasses")
    private int attended;

    @SerializedName("PercentOfAttendance")
    private float percent;

    @SerializedName("NumberOfUnapprovedAbsence")
    private int unapprovedAbsence;

    @SerializedName("NumberOfApprovedAbsence")
    private int approvedAbsence;

    public final int getApprovedAbsence() {
        return approvedAbsence;
    }

    /**
     * Uses the server's percent as given instead of computing it from attended and held. For
     * attended 18, held 20 and percent 90.0 the result is "18/20 (90.0%)", because a whole float
     * still prints with ".0".
     */
    public final String getAttendance() {
        return attended + "/" + held + " (" + percent + "%)";
    }

    public final String getName() {
        return name;
    }

    public final int getUnapprovedAbsence() {
        return unapprovedAbsence;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AttendanceStatistic)) return false;
        AttendanceStatistic o = (AttendanceStatistic) other;
        if (!Intrinsics.areEqual(code, o.code)) return false;
        if (!Intrinsics.areEqual(name, o.name)) return false;
        if (planned != o.planned) return false;
        if (held != o.held) return false;
        if (attended != o.attended) return false;
        // Float.compare counts NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the floatToIntBits hash below.
        if (Float.compare(percent, o.percent) != 0) return false;
        if (unapprovedAbsence != o.unapprovedAbsence) return false;
        return approvedAbsence == o.approvedAbsence;
    }

    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = (result * 31) + (name != null ? name.hashCode() : 0);
        result = (result * 31) + planned;
        result = (result * 31) + held;
        result = (result * 31) + attended;
        // Hashing the float's bit pattern gives equal objects equal hashes under the Float.compare
        // rule used in equals.
        result = (result * 31) + Float.floatToIntBits(percent);
        result = (result * 31) + unapprovedAbsence;
        result = (result * 31) + approvedAbsence;
        return result;
    }

    public String toString() {
        return "AttendanceStatistic(code=" + code + ", name=" + name + ", planned=" + planned + ", held=" + held + ", attended=" + attended + ", percent=" + percent + ", unapprovedAbsence=" + unapprovedAbsence + ", approvedAbsence=" + approvedAbsence + ')';
    }

}
