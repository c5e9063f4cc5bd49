/*
 * Describes one course row from the CourseDetails list: Gson fills the name, counts and
 * percentages, and the text getters turn them into display strings. Each getter builds an argument
 * array and passes it with a Formatter-style pattern to StringUtils.format, so no value is derived
 * or scaled here. equals and hashCode walk all twelve fields in the same order, so the two stay
 * consistent.
 */
package app.attendance2;

import app.binding.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AttendanceCourse {

    @com.google.gson.annotations.SerializedName("CourseName")
    private String courseName;

    /**
     * A missing IdCourse leaves id at 0, as for each int and float field here when its key is
     * absent.
     */
    @com.google.gson.annotations.SerializedName("IdCourse")
    private int id;

    @com.google.gson.annotations.SerializedName("IsRequired")
    private boolean required;

    public final String getCourseName() {
        return courseName;
    }

    public final String getClassesText() {
        // Pairs totalClasses with totalPlanned under %d/%d, so 12 and 15 read as 12/15; nothing is
        // divided, so a totalPlanned of 0 simply reads 12/0.
        Object[] args = {totalClasses, totalPlanned};
        return StringUtils.format(args, args.length, "%d/%d", "format(this, *args)");
    }

    public final String getLivePresenceText() {
        // The count is liveClassPresence, but the percentage shown beside it is
        // streamPresencePercent. %% prints a literal percent sign, and the float is printed as
        // stored, so 87.5 reads 87.50% while 0.875 would read 0.88%.
        Object[] args = {liveClassPresence, streamPresencePercent};
        return StringUtils.format(args, args.length, "%d (%.2f%%)", "format(this, *args)");
    }

    public final String getPhysicalPresenceText() {
        Object[] args = {physicalPresence, physicalPresencePercent};
        return StringUtils.format(args, args.length, "%d (%.2f%%)", "format(this, *args)");
    }

    public final String getPresenceByPlanText() {
        // Only the percentage is shown here; %.2f keeps two places, so 66.666 becomes 66.67%.
        Object[] args = {presenceByPlanPercent};
        return StringUtils.format(args, args.length, "%.2f%%", "format(this, *args)");
    }

    public final String getTotalPresenceText() {
        Object[] args = {totalPresence, totalPresencePercent};
        return StringUtils.format(args, args.length, "%d (%.2f%%)", "format(this, *args)");
    }

    @com.google.gson.annotations.SerializedName("LiveClassPresence")
    private int liveClassPresence;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttendanceCourse)) {
            return false;
        }
        AttendanceCourse that = (AttendanceCourse) other;
        if (!Intrinsics.areEqual(this.courseName, that.courseName)) {
            return false;
        }
        if (this.id != that.id) {
            return false;
        }
        // The boolean and int checks run before the float ones, so cheap mismatches return early.
        if (this.required != that.required) {
            return false;
        }
        if (this.liveClassPresence != that.liveClassPresence) {
            return false;
        }
        if (this.physicalPresence != that.physicalPresence) {
            return false;
        }
        // Float.compare rather than == keeps equals in line with floatToIntBits in hashCode: NaN
        // equals NaN, while 0.0 and -0.0 differ.
        if (Float.compare(this.physicalPresencePercent, that.physicalPresencePercent) != 0) {
            return false;
        }
        if (Float.compare(this.presenceByPlanPercent, that.presenceByPlanPercent) != 0) {
            return false;
        }
        if (Float.compare(this.streamPresencePercent, that.streamPresencePercent) != 0) {
            return false;
        }
        if (this.totalClasses != that.totalClasses) {
            return false;
        }
        if (this.totalPlanned != that.totalPlanned) {
            return false;
        }
        if (this.totalPresence != that.totalPresence) {
            return false;
        }
        return Float.compare(this.totalPresencePercent, that.totalPresencePercent) == 0;
    }

    @Override
    public int hashCode() {
        // A null courseName hashes as 0, as equals allows it.
        int hash = courseName != null ? courseName.hashCode() : 0;
        hash = hash * 31;
        hash = id + hash;
        hash = hash * 31;
        boolean required = this.required;
        int i = required ? 1 : 0;
        hash = (hash + i) * 31;
        // Each int field is added raw after the multiply by 31; overflow wraps silently, which
        // only alters the hash value.
        hash = liveClassPresence + hash;
        hash = hash * 31;
        hash = physicalPresence + hash;
        hash = hash * 31;
        // floatToIntBits hashes the bit pattern, so values that Float.compare calls equal also
        // hash alike.
        hash = Float.floatToIntBits(physicalPresencePercent) + hash;
        hash = hash * 31;
        hash = Float.floatToIntBits(presenceByPlanPercent) + hash;
        hash = hash * 31;
        hash = Float.floatToIntBits(streamPresencePercent) + hash;
        hash = hash * 31;
        hash = totalClasses + hash;
        hash = hash * 31;
        hash = totalPlanned + hash;
        hash = hash * 31;
        hash = totalPresence + hash;
        hash = hash * 31;
        hash = Float.floatToIntBits(totalPresencePercent) + hash;
        return hash;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("AttendanceCourse(name=")
                .append(this.courseName)
                .append(", id=")
                .append(this.id)
                .append(", required=")
                .append(this.required)
                .append(", liveClassPresence=")
                .append(this.liveClassPresence)
                .append(", physicalPresence=")
                .append(this.physicalPresence)
                .append(", physicalPresencePercent=")
                .append(this.physicalPresencePercent)
                .append(", presenceByPlanPercent=")
                .append(this.presenceByPlanPercent)
                .append(", streamPresencePercent=")
                .append(this.streamPresencePercent)
                .append(", totalClasses=")
                .append(this.totalClasses)
                .append(", totalPlaned=")
                .append(this.totalPlanned)
                .append(", totalPresence=")
                .append(this.totalPresence)
                .append(", totalPresencePercent=")
                .append(this.totalPresencePercent)
                .append(')')
                .toString();
    }
    /**
     * Gson matches this key literally, so its spelling must stay exactly as written even though
     * the field name differs; the same holds for TotalPlaned below.
     */
    @com.google.gson.annotations.SerializedName("PhisicalPresence")
    private int physicalPresence;

    @com.google.gson.annotations.SerializedName("PhisicalPresencePercent")
    private float physicalPresencePercent;

    @com.google.gson.annotations.SerializedName("PresenceByPlanPercent")
    private float presenceByPlanPercent;

    @com.google.gson.annotations.SerializedName("StreamPresencePercent")
    private float streamPresencePercent;

    @com.google.gson.annotations.SerializedName("TotalClasses")
    private int totalClasses;

    @com.google.gson.annotations.SerializedName("TotalPlaned")
    private int totalPlanned;

    @com.google.gson.annotations.SerializedName("TotalPresence")
    private int totalPresence;

    @com.google.gson.annotations.SerializedName("TotalPresencePercent")
    private float totalPresencePercent;
}
