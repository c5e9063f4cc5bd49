/*
 * Gson model for one subject entry in the grades response, holding its code, name, attendance
 * percentage and a nested Details, then MarksWrapper, then Mark list that mirrors the JSON
 * nesting. getMarks flattens that nesting for the adapter, and equals and hashCode compare every
 * field down through the nested wrappers.
 */
package grades;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public final class Grade {
    @SerializedName("ObjectCode")
    private String code;
    @SerializedName("ObjectName")
    private String name;
    @SerializedName("PercentOfAttendance")
    private double attendancePercent;
    @SerializedName("Details")
    private Details details;

    public static final class Details {
        @SerializedName("Marks")
        private MarksWrapper marksWrapper;

        public static final class MarksWrapper {
            @SerializedName("MarkInfo")
            private ArrayList<Mark> marks;

            public final ArrayList<Mark> getMarks() {
                return this.marks;
            }

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof MarksWrapper)) {
                    return false;
                }
                MarksWrapper marksWrapper = (MarksWrapper) o;
                return Objects.equals(this.marks, marksWrapper.marks);
            }

            public int hashCode() {
                ArrayList<Mark> marks = this.marks;
                return marks == null ? 0 : marks.hashCode();
            }

            public String toString() {
                return "MarksWrapper(marks=" + this.marks + ')';
            }
        }

        public final MarksWrapper getMarksWrapper() {
            return this.marksWrapper;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Details)) {
                return false;
            }
            Details details = (Details) o;
            return Objects.equals(this.marksWrapper, details.marksWrapper);
        }

        public int hashCode() {
            MarksWrapper marksWrapper = this.marksWrapper;
            return marksWrapper == null ? 0 : marksWrapper.hashCode();
        }

        public String toString() {
            return "Details(marksWrapper=" + this.marksWrapper + ')';
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns a new empty list when Details, its MarksWrapper or the marks list is missing from
     * the JSON, so callers such as GradesAdapter can call size() and get() without null checks.
     * Such a fresh list is created on each call, so adding to it changes nothing that is stored.
     */
    public final ArrayList<Mark> getMarks() {
        Details details = this.details;
        ArrayList<Mark> marksWrapper = details != null && details.getMarksWrapper() != null ? details.getMarksWrapper().getMarks() : null;
        ArrayList<Mark> arrayList = (marksWrapper == null) ? new ArrayList<>() : marksWrapper;
        return arrayList;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Grade)) {
            return false;
        }
        Grade grade = (Grade) o;
        // XOR with true negates the result, so each field mismatch returns false early.
        if (Objects.equals(this.code, grade.code) ^ true) {
            return false;
        }
        if (Objects.equals(this.name, grade.name) ^ true) {
            return false;
        }
        // Boxing to Double makes the comparison follow Double.equals, under which NaN equals NaN
        // and 0.0 differs from -0.0. This keeps equals consistent with the bit-based hash below.
        if (Objects.equals(Double.valueOf(this.attendancePercent), Double.valueOf(grade.attendancePercent)) ^ true) {
            return false;
        }
        return Objects.equals(this.details, grade.details);
    }

    public int hashCode() {
        int hashCode = this.code == null ? 0 : this.code.hashCode();
        int hashCode2 = this.name == null ? 0 : this.name.hashCode();
        long attendanceBits = Double.doubleToLongBits(this.attendancePercent);
        // Folds the 64 bits of the double into 32 the same way Double.hashCode does.
        int attendanceHash = (int) (attendanceBits ^ (attendanceBits >>> 32));
        int i = this.details == null ? 0 : this.details.hashCode();
        // Standard 31-multiplier combination. For example, with every field null or zero except a
        // name hashing to 5, the result is 5*31*31 = 4805.
        return (((((hashCode * 31) + hashCode2) * 31) + attendanceHash) * 31) + i;
    }

    public String toString() {
        return "Grade(code=" + this.code + ", name=" + this.name + ", attendancePercent=" + this.attendancePercent + ", details=" + this.details + ')';
    }
}
