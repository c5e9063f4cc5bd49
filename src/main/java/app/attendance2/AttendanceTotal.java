/*
 * Holds the single summary row that TotalsWrapper.getTotal picks from TotalDetails: two flags and
 * four percentages, with no counts. Each getter prints one percentage through StringUtils.format
 * with the %.2f%% pattern, showing the stored float unscaled, for example 92.0 as 92.00%. equals
 * and hashCode cover all six fields in the same order.
 */
package app.attendance2;

import app.binding.StringUtils;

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

    /**
     * Neither flag feeds a text getter; both only take part in equals, hashCode and toString.
     */
    @com.google.gson.annotations.SerializedName("IsRequired")
    private boolean required;

    /**
     * Stays false when IsTotal is absent, the Java default.
     */
    @com.google.gson.annotations.SerializedName("IsTotal")
    private boolean total;

    /**
     * Gson matches this key spelling literally, so it must stay as written.
     */
    @com.google.gson.annotations.SerializedName("PhisicalPresencePercent")
    private float physicalPresencePercent;

    @com.google.gson.annotations.SerializedName("PresenceByPlanPercent")
    private float presenceByPlanPercent;

    @com.google.gson.annotations.SerializedName("StreamPresencePercent")
    private float streamPresencePercent;

    @com.google.gson.annotations.SerializedName("TotalPresencePercent")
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
        if (this.required != that.required) {
            return false;
        }
        if (this.total != that.total) {
            return false;
        }
        // Float.compare matches the floatToIntBits hashing below, so NaN values compare equal and
        // 0.0 differs from -0.0.
        if (Float.compare(this.physicalPresencePercent, that.physicalPresencePercent) != 0) {
            return false;
        }
        if (Float.compare(this.presenceByPlanPercent, that.presenceByPlanPercent) != 0) {
            return false;
        }
        if (Float.compare(this.streamPresencePercent, that.streamPresencePercent) != 0) {
            return false;
        }
        return Float.compare(this.totalPresencePercent, that.totalPresencePercent) == 0;
    }

    @Override
    public int hashCode() {
        boolean required = this.required;
        int i = required ? 1 : 0;
        // With no name field, the hash starts from the first flag. Worked case: required true,
        // total false and all percentages 0.0 give 31, then 961, then 29791, 923521 and finally
        // 28629151.
        int hash = i * 31;
        boolean total = this.total;
        int i1 = total ? 1 : 0;
        hash = (hash + i1) * 31;
        // Percentages hash by bit pattern; overflow in the repeated multiply by 31 wraps without
        // error.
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
