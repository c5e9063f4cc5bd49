/*
 * Immutable value for one calendar entry: a name, a type label such as "Task" or "LiveClass", and
 * a course name, all non-null. It compares and hashes by all three strings, and it goes through a
 * Parcel as three strings in field order.
 */
package app.calendar2;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class CalendarDuty implements Parcelable {

    public final String name;
    public final String type;
    public final String courseName;

    public static final Parcelable.Creator<CalendarDuty> CREATOR = new CalendarDutyCreator();

    /**
     * Gives three empty strings.
     */
    public CalendarDuty() {
        this("", "", "");
    }

    public CalendarDuty(String name, String type, String courseName) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(courseName, "courseName");
        this.name = name;
        this.type = type;
        this.courseName = courseName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarDuty)) {
            return false;
        }

        CalendarDuty calendarDuty = (CalendarDuty) other;
        if (!Intrinsics.areEqual(this.name, calendarDuty.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, calendarDuty.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.courseName, calendarDuty.courseName)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the three hashes as (name*31 + type)*31 + courseName, so string hashes 1, 2 and 3 give
     * 1026; equal duties hash equal because equals checks the same fields.
     */
    public int hashCode() {
        int result = this.name.hashCode() * 31;
        result = (result + this.type.hashCode()) * 31;
        result += this.courseName.hashCode();
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CalendarDuty(name=");
        sb.append(this.name);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", courseName=");
        sb.append(this.courseName);
        sb.append(')');
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match the read order in createFromParcel: name, type, courseName.
        out.writeString(this.name);
        out.writeString(this.type);
        out.writeString(this.courseName);
    }

    public static final class CalendarDutyCreator implements Creator {

        public CalendarDuty createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readString can return null, which the constructor rejects; writeToParcel never
            // writes null because the fields are non-null.
            return new CalendarDuty(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            );
        }

        public CalendarDuty[] newArray(int size) {
            return new CalendarDuty[size];
        }
    }
}
