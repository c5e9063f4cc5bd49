/*
 * Holds one course entry whose fields Gson fills from the JSON keys in the SerializedName
 * annotations, with value equality over all four fields. Only the course name and ID are exposed.
 * The course adapter shows the name and hands the whole object to a click listener.
 */
package competence;

import app.binding.StringUtils;

import app.util.KeyBuilder;

public final class CompetentCourse {

    @com.google.gson.annotations.SerializedName("ID")
    private int id;
    @com.google.gson.annotations.SerializedName("IDKurs")
    private int courseId;
    @com.google.gson.annotations.SerializedName("KursNaziv")
    private String courseName;
    /**
     * An integer from JSON kept as int rather than boolean, so it is compared and hashed as a
     * plain number.
     */
    @com.google.gson.annotations.SerializedName("KursJeZavrsen")
    private int courseIsFinished;

    public final String getCourseName() {
        return courseName;
    }

    public final int getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CompetentCourse)) {
            return false;
        } else {
            CompetentCourse course = (CompetentCourse)other;
            if (this.id != course.id) {
                return false;
            } else if (this.courseId != course.courseId) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.courseName, course.courseName)) {
                return false;
            } else {
                return this.courseIsFinished == course.courseIsFinished;
            }
        }
    }

    @Override
    public int hashCode() {
        int start = this.id;
        start = start * 31 + this.courseId;
        int hash = StringUtils.addHash(this.courseName, start * 31, 31);
        start = this.courseIsFinished;
        hash += start;
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.newBuilder("CompetentCourse(id=");
        sb.append(this.id);
        sb.append(", courseId=");
        sb.append(this.courseId);
        sb.append(", courseName=");
        sb.append(this.courseName);
        sb.append(", courseIsFinished=");
        return KeyBuilder.appendAndBuild(sb, this.courseIsFinished, ')');
    }
}
