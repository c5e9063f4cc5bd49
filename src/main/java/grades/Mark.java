/*
 * Gson model for one mark within a subject, holding ids, numeric value, type, display text,
 * school-year part, date, comment and the final and control flags. GradesAdapter reads only the
 * display text and the type name, through the two getters, while equals and hashCode cover all ten
 * fields.
 */
package grades;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Mark {
    @SerializedName("Id")
    private int markId;
    @SerializedName("Value")
    private int value;
    @SerializedName("IdType")
    private int typeId;
    @SerializedName("TypeName")
    private String typeName;
    @SerializedName("IsFinal")
    private boolean isFinal;
    /**
     * Text form of the mark shown in the child row, kept separately from the numeric value above.
     */
    @SerializedName("Mark")
    private String mark;
    @SerializedName("IdSchoolYearPart")
    private int schoolYearPartId;
    @SerializedName("Date")
    private String date;
    @SerializedName("Comment")
    private String comment;
    @SerializedName("IsControl")
    private boolean isControl;

    public final String getTypeName() {
        return this.typeName;
    }

    public final String getMark() {
        return this.mark;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Mark)) {
            return false;
        }
        Mark mark = (Mark) o;
        // Primitive fields are compared with != and nullable strings with Objects.equals, and the
        // method returns false at the first mismatch.
        if (this.markId != mark.markId) {
            return false;
        }
        if (this.value != mark.value) {
            return false;
        }
        if (this.typeId != mark.typeId) {
            return false;
        }
        if (Objects.equals(this.typeName, mark.typeName) ^ true) {
            return false;
        }
        if (this.isFinal != mark.isFinal) {
            return false;
        }
        if (Objects.equals(this.mark, mark.mark) ^ true) {
            return false;
        }
        if (this.schoolYearPartId != mark.schoolYearPartId) {
            return false;
        }
        if (Objects.equals(this.date, mark.date) ^ true) {
            return false;
        }
        if (Objects.equals(this.comment, mark.comment) ^ true) {
            return false;
        }
        return this.isControl == mark.isControl;
    }

    public int hashCode() {
        // Each field is folded in with the 31 multiplier in declaration order, with booleans as 1
        // or 0 and null strings as 0. markId is therefore multiplied by 31 nine times, and int
        // overflow simply wraps around.
        return (((((((((((((((((this.markId * 31) + this.value) * 31) + this.typeId) * 31) + Objects.hashCode(this.typeName)) * 31) + (this.isFinal ? 1 : 0)) * 31) + Objects.hashCode(this.mark)) * 31) + this.schoolYearPartId) * 31) + Objects.hashCode(this.date)) * 31) + Objects.hashCode(this.comment)) * 31) + (this.isControl ? 1 : 0);
    }

    public String toString() {
        return "Mark(id=" + this.markId + ", value=" + this.value + ", typeId=" + this.typeId + ", typeName=" + this.typeName + ", final=" + this.isFinal + ", mark=" + this.mark + ", schoolYearPartId=" + this.schoolYearPartId + ", date=" + this.date + ", comment=" + this.comment + ", control=" + this.isControl + ')';
    }
}
