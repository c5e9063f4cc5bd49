/*
 * Holds one module's statistics as Gson maps them from JSON: a name, earned and available credits,
 * a credit percentage, a curriculum percentage, and three nested value types for the test,
 * assignment and task results. Gson fills the private fields through the keys in their
 * SerializedName annotations. Callers read the values through getters or through the display
 * strings built by getCreditsText, getCurriculumPercentageText and StatisticsTest.getScoreText.
 * equals, hashCode and toString each cover all eight fields, so two items are equal only when
 * every value matches, including the nested objects.
 */
package app.statistics;

import app.binding.StringUtils;

import app.util.KeyBuilder;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsModuleItem {
    public final String getCreditsText() {
        // Lays out credits, maxCredits and the percentage with a fixed pattern. Under java.util
        // format rules, 12, 60 and 20.0f render as 12/60 (20.00%). The doubled percent sign prints
        // one literal percent.
        return StringUtils.format(new Object[]{this.credits, this.maxCredits, this.percentageCredits}, 3,
                "%d/%d (%.2f%%)", "format(this, *args)");
    }

    public final String getCurriculumPercentageText() {
        // Renders the whole-number percentage followed by a percent sign, so 45 becomes 45%.
        return StringUtils.format(new Object[]{this.curriculumPercentage}, 1, "%d%%", "format(this, *args)");
    }

    public final StatisticsAssignment getAssignment() {
        return this.assignment;
    }

    public final int getCurriculumPercentage() {
        return this.curriculumPercentage;
    }

    public final String getName() {
        return this.name;
    }

    public final StatisticsTask getTask() {
        return this.task;
    }

    public final StatisticsTest getTest() {
        return this.test;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. Nested objects appear through their own
        // toString.
        StringBuilder loc = StringUtils.newBuilder("StatisticsModuleItem(name=");
        loc.append(this.name).append(", credits=");
        loc.append(this.credits).append(", maxCredits=");
        loc.append(this.maxCredits).append(", percentageCredits=");
        loc.append(this.percentageCredits).append(", curriculumPercentage=");
        loc.append(this.curriculumPercentage).append(", test=");
        loc.append(this.test).append(", assignment=");
        loc.append(this.assignment).append(", task=");
        loc.append(this.task).append(')');
        return loc.toString();
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over all fields, in the same order that equals
        // compares them. It calls hashCode on name, test, assignment and task directly, so it
        // expects all four to be non-null. equals, by contrast, accepts nulls through
        // Intrinsics.areEqual.
        int loc = ((((this.name.hashCode() * 31) + this.credits) * 31) + this.maxCredits) * 31;
        // floatToIntBits keeps the hash consistent with the boxed Float comparison in equals.
        int loc1 = ((Float.floatToIntBits(this.percentageCredits) + loc) * 31 + this.curriculumPercentage) * 31;
        int loc2 = (this.test.hashCode() + loc1) * 31;
        int loc3 = (this.assignment.hashCode() + loc2) * 31;
        return this.task.hashCode() + loc3;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatisticsModuleItem)) {
            return false;
        }
        StatisticsModuleItem loc = (StatisticsModuleItem) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // argument.
        if (!Intrinsics.areEqual(this.name, loc.name)) {
            return false;
        }
        if (this.credits != loc.credits) {
            return false;
        }
        if (this.maxCredits != loc.maxCredits) {
            return false;
        }
        // Boxing to Float makes the comparison bitwise, so NaN equals NaN and 0.0f differs from
        // -0.0f. This matches the floatToIntBits hash.
        if (!Intrinsics.areEqual((Object) this.percentageCredits, (Object) loc.percentageCredits)) {
            return false;
        }
        if (this.curriculumPercentage != loc.curriculumPercentage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.test, loc.test)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assignment, loc.assignment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.task, loc.task)) {
            return false;
        }
        return true;
    }

    @SerializedName("naziv_modula")
    private String name;

    @SerializedName("osvojeno_kredita")
    private int credits;

    @SerializedName("vredi_kredita")
    private int maxCredits;

    /**
     * Stored exactly as received. It is only rounded, to two decimals, when getCreditsText renders
     * it.
     */
    @SerializedName("procenat_osvojeno_kredita")
    private float percentageCredits;

    @SerializedName("procenat_predjenog_gradiva")
    private int curriculumPercentage;

    /**
     * The nested objects stay null when their keys are missing from the JSON, which hashCode does
     * not tolerate.
     */
    @SerializedName("Testovi")
    private StatisticsTest test;

    @SerializedName("Assignmenti")
    private StatisticsAssignment assignment;

    @SerializedName("Taskovi")
    private StatisticsTask task;

    /**
     * A pair of whole numbers for the assignment result. Equality and hashing use both values.
     */
    public static final class StatisticsAssignment {
        @SerializedName("broj_bodova_za_assignment")
        private final int points;

        @SerializedName("ocena_za_assignment")
        private final int mark;

        /**
         * Gson fills the final fields by reflection after this constructor runs, so the zeros
         * remain only for keys absent from the JSON.
         */
        public StatisticsAssignment() {
            this.points = 0;
            this.mark = 0;
        }

        public final int getMark() {
            return this.mark;
        }

        public final int getPoints() {
            return this.points;
        }

        @Override
        public String toString() {
            return KeyBuilder.appendAndClose(StringUtils.newBuilder("Assignment(points=").append(this.points).append(", mark="), this.mark, ')');
        }

        @Override
        public int hashCode() {
            // Combines points and mark with multiplier 31. For example, points 10 and mark 5 hash
            // to 315.
            return this.points * 31 + this.mark;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StatisticsAssignment)) {
                return false;
            }
            StatisticsAssignment loc = (StatisticsAssignment) other;
            if (this.points != loc.points) {
                return false;
            }
            if (this.mark != loc.mark) {
                return false;
            }
            return true;
        }
    }

    /**
     * The test result, held as a float percentage plus a whole-number point count.
     */
    public static final class StatisticsTest {
        @SerializedName("procenat_osvojeno_za_test")
        private final float pointsPercentage;

        @SerializedName("broj_bodova_za_test")
        private final int points;

        public StatisticsTest() {
            this.pointsPercentage = 0.0f;
            this.points = 0;
        }

        public final float getPointsPercentage() {
            return this.pointsPercentage;
        }

        /**
         * Prints the percentage with two decimals, a percent sign and the points in parentheses.
         * For example, 87.5f and 35 give 87.50% (35).
         */
        public final String getScoreText() {
            return StringUtils.format(new Object[]{this.pointsPercentage, this.points}, 2, "%.2f%% (%d)",
                    "format(this, *args)");
        }

        @Override
        public String toString() {
            StringBuilder loc = StringUtils.newBuilder("Test(pointsPercentage=");
            loc.append(this.pointsPercentage).append(", points=");
            return KeyBuilder.appendAndClose(loc, this.points, ')');
        }

        @Override
        public int hashCode() {
            // Float.hashCode equals floatToIntBits, which keeps this hash consistent with the
            // boxed comparison in equals.
            return (31 * Float.valueOf(this.pointsPercentage).hashCode()) + this.points;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StatisticsTest)) {
                return false;
            }
            StatisticsTest loc = (StatisticsTest) other;
            // Compares the percentages as boxed Floats, so NaN equals NaN and 0.0f differs from
            // -0.0f.
            if (!Intrinsics.areEqual((Object) this.pointsPercentage, (Object) loc.pointsPercentage)) {
                return false;
            }
            if (this.points != loc.points) {
                return false;
            }
            return true;
        }
    }

    /**
     * Same shape and rules as StatisticsAssignment: points and mark default to zero and are
     * compared and hashed together.
     */
    public static final class StatisticsTask {
        @SerializedName("broj_bodova_za_task")
        private final int points;

        @SerializedName("ocena_za_task")
        private final int mark;

        public StatisticsTask() {
            this.points = 0;
            this.mark = 0;
        }

        public final int getMark() {
            return this.mark;
        }

        public final int getPoints() {
            return this.points;
        }

        @Override
        public String toString() {
            return KeyBuilder.appendAndClose(StringUtils.newBuilder("Task(points=").append(this.points).append(", mark="), this.mark, ')');
        }

        @Override
        public int hashCode() {
            return this.points * 31 + this.mark;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StatisticsTask)) {
                return false;
            }
            StatisticsTask loc = (StatisticsTask) other;
            if (this.points != loc.points) {
                return false;
            }
            if (this.mark != loc.mark) {
                return false;
            }
            return true;
        }
    }
}
