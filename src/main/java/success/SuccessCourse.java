/*
 * Holds one course's progress record, which Gson fills from the JSON keys named in the
 * SerializedName annotations, and exposes it read-only. The adapter shows the raw ints on progress
 * bars and the percent-suffixed texts beside them. equals and hashCode both cover all four fields,
 * so two records match only when id, name, credits and curriculum all agree.
 */
package success;

public final class SuccessCourse {
    @com.google.gson.annotations.SerializedName("osvojenoKredita")
    private int credits;
    @com.google.gson.annotations.SerializedName("procenatPredjenogGradiva")
    private int curriculum;
    @com.google.gson.annotations.SerializedName("nazivKursa")
    private String courseName;
    @com.google.gson.annotations.SerializedName("idistorija")
    private int courseHistoryId;

    /**
     * Appends a percent sign to the raw number, so credits of 40 gives "40%"; no range check or
     * rounding is done.
     */
    public final String getCreditsText() {
        return credits + "%";
    }

    public final int getCurriculum() {
        return curriculum;
    }

    public final String getCourseName() {
        return courseName;
    }

    public final int getCourseHistoryId() {
        return courseHistoryId;
    }

    public final int getCredits() {
        return credits;
    }

    public final String getCurriculumText() {
        return curriculum + "%";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SuccessCourse)) return false;
        SuccessCourse successCourse = (SuccessCourse)o;
        if (courseHistoryId != successCourse.courseHistoryId) return false;
        // Intrinsics.areEqual compares null-safely, so two records that both lack a name still
        // count as equal here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(courseName, successCourse.courseName)) return false;
        if (credits != successCourse.credits) return false;
        if (curriculum != successCourse.curriculum) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying by 31 before each
        // add; a null name adds 0.
        int hashCode = courseHistoryId * 31;
        hashCode = hashCode + (courseName == null ? 0 : courseName.hashCode());
        hashCode = hashCode * 31;
        hashCode = hashCode + credits;
        hashCode = hashCode * 31;
        hashCode = hashCode + curriculum;
        hashCode = hashCode * 31;
        hashCode = hashCode + 0;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The bonus part is a constant false and is not read from any field.
        sb.append("SuccessCourse(courseHistoryId=");
        sb.append(courseHistoryId);
        sb.append(", courseName=");
        sb.append(courseName);
        sb.append(", credits=");
        sb.append(credits);
        sb.append(", curriculum=");
        sb.append(curriculum);
        sb.append(", bonus=");
        sb.append(false);
        sb.append(')');
        return sb.toString();
    }
}
