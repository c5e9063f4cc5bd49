/*
 * Gson model for the collection object inside the grades response, holding the list of subject
 * Grades plus a mark-type code book and the school-year parts. Only the grades can be reached
 * through a getter; the other two lists are typed as plain Object lists and take part only in
 * equals, hashCode and toString. getGrades removes the null cases, so the adapter always receives
 * a list.
 */
package grades;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public final class GradesInfoCollection {
    /**
     * Each nested class mirrors one JSON wrapper level, whose single field holds the actual array
     * under the inner key.
     */
    @SerializedName("ObjectInfos")
    private GradesInfos gradesInfos;
    @SerializedName("MarkTypeCodeBook")
    private MarkTypeCodeBook markTypeCodeBook;
    @SerializedName("SchoolYearParts")
    private SchoolYearPartsWrapper schoolYearPartsWrapper;

    public static final class GradesInfos {
        @SerializedName("ObjectInfo")
        private ArrayList<Grade> grades;

        /**
         * May return null when the ObjectInfo key is missing; getGrades below handles that case.
         */
        public final ArrayList<Grade> getGrades() {
            return this.grades;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GradesInfos)) {
                return false;
            }
            GradesInfos gradesInfos = (GradesInfos) o;
            return Objects.equals(this.grades, gradesInfos.grades);
        }

        public int hashCode() {
            ArrayList<Grade> grades = this.grades;
            return grades == null ? 0 : grades.hashCode();
        }

        public String toString() {
            return "GradesInfos(grades=" + this.grades + ')';
        }
    }

    public static final class MarkTypeCodeBook {
        @SerializedName("MarkTypeInfo")
        private ArrayList<Object> markTypes;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MarkTypeCodeBook)) {
                return false;
            }
            MarkTypeCodeBook markTypeCodeBook = (MarkTypeCodeBook) o;
            return Objects.equals(this.markTypes, markTypeCodeBook.markTypes);
        }

        public int hashCode() {
            ArrayList<Object> markTypes = this.markTypes;
            return markTypes == null ? 0 : markTypes.hashCode();
        }

        public String toString() {
            return "MarkTypeCodeBook(markTypes=" + this.markTypes + ')';
        }
    }

    public static final class SchoolYearPartsWrapper {
        @SerializedName("SchoolYearPartInfo")
        private ArrayList<Object> schoolYearParts;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SchoolYearPartsWrapper)) {
                return false;
            }
            SchoolYearPartsWrapper schoolYearPartsWrapper = (SchoolYearPartsWrapper) o;
            return Objects.equals(this.schoolYearParts, schoolYearPartsWrapper.schoolYearParts);
        }

        public int hashCode() {
            ArrayList<Object> schoolYearParts = this.schoolYearParts;
            return schoolYearParts == null ? 0 : schoolYearParts.hashCode();
        }

        public String toString() {
            return "SchoolYearPartsWrapper(schoolYearParts=" + this.schoolYearParts + ')';
        }
    }

    /**
     * Returns the stored list itself when present, so changes to it are visible here. When
     * ObjectInfos or its ObjectInfo array is absent or null in the JSON, a new empty list is
     * returned instead.
     */
    public final ArrayList<Grade> getGrades() {
        GradesInfos gradesInfos = this.gradesInfos;
        ArrayList<Grade> grades = gradesInfos != null ? gradesInfos.getGrades() : null;
        return (grades == null) ? new ArrayList<>() : grades;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GradesInfoCollection)) {
            return false;
        }
        GradesInfoCollection gradesInfoCollection = (GradesInfoCollection) o;
        // Fields are compared in declaration order, and the first difference returns false.
        if (Objects.equals(this.gradesInfos, gradesInfoCollection.gradesInfos) ^ true) {
            return false;
        }
        if (Objects.equals(this.markTypeCodeBook, gradesInfoCollection.markTypeCodeBook) ^ true) {
            return false;
        }
        return Objects.equals(this.schoolYearPartsWrapper, gradesInfoCollection.schoolYearPartsWrapper);
    }

    /**
     * Computes 31*(31*a + b) + c, using 0 for any null part. For instance, a=1, b=2, c=3 gives
     * 31*33 + 3 = 1026.
     */
    public int hashCode() {
        GradesInfos gradesInfos = this.gradesInfos;
        int hashCode = (gradesInfos == null ? 0 : gradesInfos.hashCode()) * 31;
        MarkTypeCodeBook markTypeCodeBook = this.markTypeCodeBook;
        int hashCode2 = (hashCode + (markTypeCodeBook == null ? 0 : markTypeCodeBook.hashCode())) * 31;
        SchoolYearPartsWrapper schoolYearPartsWrapper = this.schoolYearPartsWrapper;
        return hashCode2 + (schoolYearPartsWrapper != null ? schoolYearPartsWrapper.hashCode() : 0);
    }

    public String toString() {
        return "GradesInfoCollection(gradesInfos=" + this.gradesInfos + ", markTypeCodeBook=" + this.markTypeCodeBook + ", schoolYearPartsWrapper=" + this.schoolYearPartsWrapper + ')';
    }
}
