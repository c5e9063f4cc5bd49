/*
 * Immutable Gson-mapped pair of required and optional live-class counts with value equality. The
 * no-arg constructor gives zero for both, and that value stays for any key the JSON leaves out.
 */
package app.statistics;

public final class LiveClassStatistics {

    @com.google.gson.annotations.SerializedName("Obavezni")
    private final int required;

    @com.google.gson.annotations.SerializedName("Neobavezni")
    private final int optional;

    // Each set bit of mask replaces the matching argument with 0.
    public LiveClassStatistics(int required, int optional, int mask) {
        // Example: new LiveClassStatistics(5, 7, 2) keeps required at 5 and sets optional to 0.
        // Mask 3, as in the no-arg constructor, zeros both.
        required = (mask & 1) != 0 ? 0 : required;
        optional = (mask & 2) != 0 ? 0 : optional;
        this.required = required;
        this.optional = optional;
    }

    public LiveClassStatistics() {
        this(0, 0, 3);
    }

    public final int getOptional() {
        return this.optional;
    }

    public final int getRequired() {
        return this.required;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveClassStatistics)) {
            return false;
        }
        LiveClassStatistics o = (LiveClassStatistics) obj;
        if (this.required != o.required) {
            return false;
        }
        return this.optional == o.optional;
    }

    @Override
    public int hashCode() {
        // Example: required 2 and optional 3 give 2 * 31 + 3 = 65. This matches equals, which
        // compares the same two ints.
        return (this.required * 31) + this.optional;
    }

    @Override
    public String toString() {
        StringBuilder r = app.binding.StringUtils.newBuilder("StatisticsLiveClass(required=");
        r.append(this.required);
        r.append(", optional=");
        return app.util.KeyBuilder.appendAndBuild(r, this.optional, ')');
    }
}
