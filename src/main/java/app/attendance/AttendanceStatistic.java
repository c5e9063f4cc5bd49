package app.attendance;

import de.b_2;

import y.d_2;

/**
 * Per-subject attendance figures. planned is compared and hashed, but no getter exposes it.
 */
public final class AttendanceStatistic {

    @b_2("ObjectCode")
    private String code;

    @b_2("ObjectName")
    private String name;

    @b_2("NumberOfPlannedClasses")
    private int planned;

    @b_2("NumberOfHeldClasses")
    private int held;

    @b_2("NumberOfAttendedClasses")
    private int attended;

    @b_2("PercentOfAttendance")
    private float percent;

    @b_2("NumberOfUnapprovedAbsence")
    private int unapprovedAbsence;

    @b_2("NumberOfApprovedAbsence")
    private int approvedAbsence;

    public final int getApprovedAbsence() {
        return approvedAbsence;
    }

    /**
     * percent is shown as stored and is not recomputed from attended and held. For example,
     * attended 18, held 20 and percent 90.0 give "18/20 (90.0%)".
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
        if (!d_2.e(code, o.code)) return false;
        if (!d_2.e(name, o.name)) return false;
        if (planned != o.planned) return false;
        if (held != o.held) return false;
        if (attended != o.attended) return false;
        if (!d_2.e(percent, o.percent)) return false;
        if (unapprovedAbsence != o.unapprovedAbsence) return false;
        return approvedAbsence == o.approvedAbsence;
    }

    /**
     * Mixes all eight fields in equals order. percent enters through its raw float bits, so equal
     * floats hash equally.
     */
    public int hashCode() {
        int result = code.hashCode();
        result = (result * 31) + name.hashCode();
        result = (result * 31) + planned;
        result = (result * 31) + held;
        result = (result * 31) + attended;
        result = (result * 31) + Float.floatToIntBits(percent);
        result = (result * 31) + unapprovedAbsence;
        result = (result * 31) + approvedAbsence;
        return result;
    }

    public String toString() {
        return "AttendanceStatistic(code=" + code + ", name=" + name + ", planned=" + planned + ", held=" + held + ", attended=" + attended + ", percent=" + percent + ", unapprovedAbsence=" + unapprovedAbsence + ", approvedAbsence=" + approvedAbsence + ')';
    }

}
