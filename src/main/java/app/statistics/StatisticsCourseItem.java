/*
 * Gson-mapped summary row for one course: a history id, a name, a curriculum percentage and
 * credits, with value equality over all four. There is no explicit constructor, so the implicit
 * one leaves the strings null and the ints 0 for keys the JSON leaves out.
 */
package app.statistics;

public final class StatisticsCourseItem {

    @com.google.gson.annotations.SerializedName("IstorijaKursID")
    private String courseHistoryId;

    @com.google.gson.annotations.SerializedName("NazivKursa")
    private String courseName;

    @com.google.gson.annotations.SerializedName("ProcenatPredjenogGradiva")
    private int curriculumPercent;

    @com.google.gson.annotations.SerializedName("OsvojenoKredita")
    private int credits;

    public final int getCredits() {
        return this.credits;
    }

    public final int getCurriculum() {
        // Exposes curriculumPercent under the shorter getter name getCurriculum.
        return this.curriculumPercent;
    }

    public final String getCourseHistoryId() {
        return this.courseHistoryId;
    }

    public final String getCourseName() {
        return this.courseName;
    }

    /**
     * Strings go through Intrinsics.areEqual, so two items whose ids are both null compare as
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatisticsCourseItem)) {
            return false;
        }
        StatisticsCourseItem statisticsCourseItem = (StatisticsCourseItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.courseHistoryId, statisticsCourseItem.courseHistoryId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.courseName, statisticsCourseItem.courseName)) {
            return false;
        }
        if (this.curriculumPercent != statisticsCourseItem.curriculumPercent) {
            return false;
        }
        return this.credits == statisticsCourseItem.credits;
    }

    @Override
    public int hashCode() {
        // Starts from courseHistoryId.hashCode() times 31, so it needs a non-null id. It then
        // mixes in courseName through StringUtils.hashCombine before curriculumPercent and
        // credits, multiplying by 31 at each step.
        return ((app.binding.StringUtils.hashCombine(this.courseName, this.courseHistoryId.hashCode() * 31, 31) + this.curriculumPercent) * 31) + this.credits;
    }

    @Override
    public String toString() {
        StringBuilder r = app.binding.StringUtils.newBuilder("StatisticsCourseItem(id=");
        r.append(this.courseHistoryId);
        r.append(", name=");
        r.append(this.courseName);
        r.append(", curriculum=");
        r.append(this.curriculumPercent);
        r.append(", credits=");
        return app.util.KeyBuilder.appendAndBuild(r, this.credits, ')');
    }
}
