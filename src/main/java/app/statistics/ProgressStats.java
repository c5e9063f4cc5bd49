/*
 * Gson-mapped progress summary made of four ProgressItem parts, each holding a finished count and
 * a total count under its own JSON key. The no-arg constructor fills every part with an all-zero
 * item. A part whose key is missing from the JSON therefore stays a non-null zero item, while keys
 * that are present replace it.
 */
package app.statistics;

public final class ProgressStats {

    @com.google.gson.annotations.SerializedName("obavezni")
    private final ProgressItem mandatory;

    @com.google.gson.annotations.SerializedName("izborni")
    private final ProgressItem elective;

    @com.google.gson.annotations.SerializedName("engleski")
    private final ProgressItem english;

    @com.google.gson.annotations.SerializedName("bonus")
    private final ProgressItem bonus;

    public ProgressStats() {
        this.mandatory = new ProgressItem(0, 0, 3);
        this.elective = new ProgressItem(0, 0, 3);
        this.english = new ProgressItem(0, 0, 3);
        this.bonus = new ProgressItem(0, 0, 3);
    }

    public final ProgressItem getBonus() {
        return this.bonus;
    }

    public final ProgressItem getEnglish() {
        return this.english;
    }

    public final ProgressItem getElective() {
        return this.elective;
    }

    public final ProgressItem getMandatory() {
        return this.mandatory;
    }

    /**
     * Immutable pair of finished and total counts with value equality. The mask constructor takes
     * total first and finished second, the reverse of the field order.
     */
    public static final class ProgressItem {

        @com.google.gson.annotations.SerializedName("zavrseno")
        private final int finished;

        @com.google.gson.annotations.SerializedName("ukupno")
        private final int total;

        // Each set bit of mask replaces the matching argument with 0.
        public ProgressItem(int total, int finished, int mask) {
            // Bit 1 zeros total and bit 2 zeros finished. Example: new ProgressItem(10, 4, 2)
            // gives total 10 and finished 0.
            total = (mask & 1) != 0 ? 0 : total;
            finished = (mask & 2) != 0 ? 0 : finished;
            this.total = total;
            this.finished = finished;
        }

        public ProgressItem() {
            this(0, 0, 3);
        }

        public final int getFinished() {
            return finished;
        }

        public final int getTotal() {
            return total;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProgressItem)) {
                return false;
            }
            ProgressItem o = (ProgressItem) obj;
            if (this.total != o.total) {
                return false;
            }
            return this.finished == o.finished;
        }

        @Override
        public int hashCode() {
            // Example: total 10 and finished 4 hash to 10 * 31 + 4 = 314.
            return this.total * 31 + this.finished;
        }

        @Override
        public String toString() {
            StringBuilder r = app.binding.StringUtils.newBuilder("StatisticsTotalItem(total=");
            r.append(this.total);
            r.append(", finished=");
            return app.util.KeyBuilder.appendAndBuild(r, this.finished, ')');
        }
    }
}
