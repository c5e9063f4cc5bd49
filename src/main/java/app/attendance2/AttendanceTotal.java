package app.attendance2;

import app.binding.StringUtils;

import y.d_2;

/**
 * Holds percentages and two flags only. Each getter renders one percentage with two decimals and a
 * percent sign, e.g. 83.333f gives "83.33%".
 */
public final class AttendanceTotal {

    public final String getPhysicalPresenceText() {
        Object[] args = {physicalPresencePercent};
        return StringUtils.format(args, args.length, "%.2f%%", "format(this, *args)");
    }

    public final String getPresenceByPlanText() {
        Object[] args = {presenceByPlanPercent};
        return StringUtils.format(args, args.length, "%.2f%%", "format(this, *args)");
    }

    public final String getStreamPresenceText() {
        Object[] args = {streamPresencePercent};
        return StringUtils.format(args, args.length, "%.2f%%", "format(this, *args)");
    }

    public final String getTotalPresenceText() {
        Object[] args = {totalPresencePercent};
        return StringUtils.format(args, args.length, "%.2f%%", "format(this, *args)");
    }

    @de.b_2("IsRequired")
    private boolean required;

    @de.b_2("IsTotal")
    private boolean total;

    @de.b_2("PhisicalPresencePercent")
    private float physicalPresencePercent;

    @de.b_2("PresenceByPlanPercent")
    private float presenceByPlanPercent;

    @de.b_2("StreamPresencePercent")
    private float streamPresencePercent;

    @de.b_2("TotalPresencePercent")
    private float totalPresencePercent;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttendanceTotal)) {
            return false;
        }
        AttendanceTotal that = (AttendanceTotal) other;
        // equals checks the same six fields that hashCode folds. Change both together when adding
        // a field.
        if (this.required != that.required) {
            return false;
        }
        if (this.total != that.total) {
            return false;
        }
        if (!d_2.e(this.physicalPresencePercent, that.physicalPresencePercent)) {
            return false;
        }
        if (!d_2.e(this.presenceByPlanPercent, that.presenceByPlanPercent)) {
            return false;
        }
        if (!d_2.e(this.streamPresencePercent, that.streamPresencePercent)) {
            return false;
        }
        return d_2.e(this.totalPresencePercent, that.totalPresencePercent);
    }

    @Override
    public int hashCode() {
        boolean required = this.required;
        int i = required ? 1 : 0;
        // Starts from the required flag (1 or 0) times 31, then adds total. For example, required
        // true and total false give (31+0)*31 = 961 before any float bits are added.
        int hash = i * 31;
        boolean total = this.total;
        int i1 = total ? 1 : 0;
        hash = (hash + i1) * 31;
        // floatToIntBits makes the hash follow exact bit patterns: 0.0f and -0.0f give different
        // values, and all NaNs collapse to one.
        hash = Float.floatToIntBits(physicalPresencePercent) + hash;
        hash = hash * 31;
        hash = Float.floatToIntBits(presenceByPlanPercent) + hash;
        hash = hash * 31;
        hash = Float.floatToIntBits(streamPresencePercent) + hash;
        hash = hash * 31;
        hash = Float.floatToIntBits(totalPresencePercent) + hash;
        return hash;
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("AttendanceTotal(required=")
                .append(this.required)
                .append(", total=")
                .append(this.total)
                .append(", physicalPresencePercent=")
                .append(this.physicalPresencePercent)
                .append(", presenceByPlanPercent=")
                .append(this.presenceByPlanPercent)
                .append(", streamPresencePercent=")
                .append(this.streamPresencePercent)
                .append(", totalPresencePercent=")
                .append(this.totalPresencePercent)
                .append(')')
                .toString();
    }
}
