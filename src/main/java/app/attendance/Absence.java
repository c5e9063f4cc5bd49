/*
 * Holds one absence record that Gson fills from the JSON keys named in the annotations. The
 * absence adapter reads its name, raw date text and excused flag for display. Equality and hashing
 * cover all five fields, and null strings are allowed.
 */
package app.attendance;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Absence {

    @SerializedName("ClassTakingDateTime")
    private String date;

    @SerializedName("ClassNumber")
    private int number;

    @SerializedName("ObjectName")
    private String name;

    @SerializedName("ObjectCode")
    private String code;

    @SerializedName("IsAbsenceExcused")
    private boolean excused;

    public final String getDate() {
        return date;
    }

    public final boolean isExcused() {
        return excused;
    }

    public final String getName() {
        return name;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Absence)) return false;
        Absence o = (Absence) other;
        // Intrinsics.areEqual treats two nulls as equal, so records that lack the same field still
        // match.
        if (!Intrinsics.areEqual(date, o.date)) return false;
        if (number != o.number) return false;
        if (!Intrinsics.areEqual(name, o.name)) return false;
        if (!Intrinsics.areEqual(code, o.code)) return false;
        return excused == o.excused;
    }

    public int hashCode() {
        // Null fields hash as 0. Each step multiplies by 31 and adds the next field, and excused
        // adds 1 or 0.
        int result = date != null ? date.hashCode() : 0;
        result = (result * 31) + number;
        result = (result * 31) + (name != null ? name.hashCode() : 0);
        result = (result * 31) + (code != null ? code.hashCode() : 0);
        result = (result * 31) + (excused ? 1 : 0);
        return result;
    }

    public String toString() {
        return "Absence(date=" + date + ", number=" + number + ", name=" + name + ", code=" + code + ", excused=" + excused + ')';
    }

}
