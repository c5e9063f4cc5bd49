/*
 * Holds one month's averages for a course, the student's and the class's, as read from JSON by
 * Gson, with value equality over all five fields.
 */
package app.statistics2;

public final class GradeStatistic {

    @com.google.gson.annotations.SerializedName("ClassAvg")
    private float classAvg;
    @com.google.gson.annotations.SerializedName("IdCourse")
    private int courseId;
    @com.google.gson.annotations.SerializedName("Month")
    private int month;
    @com.google.gson.annotations.SerializedName("Ordinal")
    private int ordinal;
    @com.google.gson.annotations.SerializedName("StudentAvg")
    private float studentAvg;

    public final float getClassAvg() {
        return classAvg;
    }

    public final int getCourseId() {
        return courseId;
    }

    public final int getMonth() {
        return month;
    }

    public final float getStudentAvg() {
        return studentAvg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GradeStatistic)) return false;

        GradeStatistic that = (GradeStatistic) o;

        // The floats are boxed and compared with Float.equals, so NaN equals NaN and 0.0 differs
        // from -0.0; this matches the floatToIntBits hashing below, so equal objects get equal
        // hashes.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.classAvg, (Object) that.classAvg)) return false;
        if (this.courseId != that.courseId) return false;
        if (this.month != that.month) return false;
        if (this.ordinal != that.ordinal) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.studentAvg, (Object) that.studentAvg)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual multiply-by-31 step, starting from the bit
        // pattern of classAvg.
        int result = 31 * Float.floatToIntBits(this.classAvg) + this.courseId;
        result = 31 * result + this.month;
        result = 31 * result + this.ordinal;
        result = 31 * result + Float.floatToIntBits(this.studentAvg);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("GradeStatistic(classAvg=").append(this.classAvg).append(", courseId=").append(this.courseId).append(", month=").append(this.month).append(", ordinal=").append(this.ordinal).append(", studentAvg=").append(this.studentAvg).append(')').toString();
    }

}
