/*
 * Holds one student's attendance record as read from JSON, with each field's key given by its Gson
 * @SerializedName annotation. The outer class only wraps an AttendanceStudent under the Student
 * key, and that student stays null when the key is absent. Both classes compare by value: every
 * field takes part in equals and hashCode, and toString prints every field. Of the percentage
 * fields, only TotalPercent and TotalPercentAll have getters, and the attendance observer reads
 * these two to fill its text views.
 */
package attendance;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class  AttendanceBa  {
    /**
     * The class has only the implicit no-argument constructor, so the field initializers run
     * first. Any key missing from the JSON therefore leaves its field at zero, or null for the
     * strings.
     */
    public static final class AttendanceStudent{
      @SerializedName("IdStudent")
      private
        int 	 id=0;
      @SerializedName("UidStudent")
      private
        String  uid;
      @SerializedName("FirstNameAndLastName")
      private
        String  name;
      @SerializedName("IndexNumber")
      private
        String  indexNumber;
      @SerializedName("TotalPhysicalPercent")
      private
        float   totalPhysicalPercent=0;
      @SerializedName("TotalPercent")
      private
        float   totalPercent=0;
      @SerializedName("TotalPhysicalPercentAll")
      private
        float   totalPhysicalPercentAll=0;
      @SerializedName("TotalPercentAll")
      private
        float   totalPercentAll=0;
      @SerializedName("DlsRequiredPercentCredit")
      private
        float   requiredPercentCredit=0;
      @SerializedName("DlsRequiredPercentLesson")
      private
        float   requiredPercentLesson=0;
      @SerializedName("DlsOptionalPercentCredit")
      private
        float   optionalPercentCredit=0;
      @SerializedName("DlsOptionalPercentLesson")
      private
        float   optionalPercentLesson=0;

        public float getTotalPercent() {
            return totalPercent;
        }

        public float getTotalPercentAll() {
            return totalPercentAll;
        }

        /**
         * Floats are boxed before comparison, so Float.equals compares their bit patterns. Two NaN
         * values count as equal, while 0.0f and -0.0f do not, which agrees with floatToIntBits in
         * hashCode. Intrinsics.areEqual treats two null strings as equal and a null string as
         * different from any non-null one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AttendanceStudent)) return false;

            AttendanceStudent that = (AttendanceStudent) o;

            if (id != that.id) return false;
            if (!Intrinsics.areEqual(uid, that.uid)) return false;
            if (!Intrinsics.areEqual(name, that.name)) return false;
            if (!Intrinsics.areEqual(indexNumber, that.indexNumber)) return false;
            if (!Intrinsics.areEqual((Object) totalPhysicalPercent, (Object) that.totalPhysicalPercent)) return false;
            if (!Intrinsics.areEqual((Object) totalPercent, (Object) that.totalPercent)) return false;
            if (!Intrinsics.areEqual((Object) totalPhysicalPercentAll, (Object) that.totalPhysicalPercentAll))
                return false;
            if (!Intrinsics.areEqual((Object) totalPercentAll, (Object) that.totalPercentAll)) return false;
            if (!Intrinsics.areEqual((Object) requiredPercentCredit, (Object) that.requiredPercentCredit))
                return false;
            if (!Intrinsics.areEqual((Object) requiredPercentLesson, (Object) that.requiredPercentLesson))
                return false;
            if (!Intrinsics.areEqual((Object) optionalPercentCredit, (Object) that.optionalPercentCredit))
                return false;
            if (!Intrinsics.areEqual((Object) optionalPercentLesson, (Object) that.optionalPercentLesson))
                return false;

            return true;
        }

        /**
         * Folds the fields in with the factor 31, in the same order as equals checks them, and a
         * null string adds 0. For example, id 5 with a null uid gives 5 and then 31*5+0 = 155.
         * Equal objects therefore always hash alike.
         */
        @Override
        public int hashCode() {
            int result = id;
            result = 31 * result + (uid != null ? uid.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (indexNumber != null ? indexNumber.hashCode() : 0);
            result = 31 * result + Float.floatToIntBits(totalPhysicalPercent);
            result = 31 * result + Float.floatToIntBits(totalPercent);
            result = 31 * result + Float.floatToIntBits(totalPhysicalPercentAll);
            result = 31 * result + Float.floatToIntBits(totalPercentAll);
            result = 31 * result + Float.floatToIntBits(requiredPercentCredit);
            result = 31 * result + Float.floatToIntBits(requiredPercentLesson);
            result = 31 * result + Float.floatToIntBits(optionalPercentCredit);
            result = 31 * result + Float.floatToIntBits(optionalPercentLesson);
            return result;
        }

        @Override
        public String toString() {
            return "AttendanceStudent(id=" + id + ", uid=" + uid + ", name=" + name + ", indexNumber=" + indexNumber + ", totalPhysicalPercent=" + totalPhysicalPercent + ", totalPercent=" + totalPercent + ", totalPhysicalPercentAll=" + totalPhysicalPercentAll + ", totalPercentAll=" + totalPercentAll + ", requiredPercentCredit=" + requiredPercentCredit + ", requiredPercentLesson=" + requiredPercentLesson + ", optionalPercentCredit=" + optionalPercentCredit + ", optionalPercentLesson=" + optionalPercentLesson + ')';
        }
    }    
    
    /**
     * Null when the response carried no Student object, so callers must check it before reading
     * percentages, as the observer does.
     */
    @SerializedName("Student")
    private
    AttendanceStudent student=null;

    public AttendanceStudent getStudent() {
        return student;
    }

    /**
     * Two wrappers are equal only when both students are null or the students are equal under
     * AttendanceStudent.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttendanceBa)) return false;

        AttendanceBa that = (AttendanceBa) o;

        if (!Intrinsics.areEqual(student, that.student)) return false;

        return true;
    }

    /**
     * A null student hashes to 0, matching equals, which treats two null students as equal.
     */
    @Override
    public int hashCode() {
        return student != null ? student.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AttendanceBa(student=" + student + ')';
    }
}
