/*
 * Immutable Gson model of one optional course: id, name, uid, whether it is finished and whether
 * it is assigned. Changes are made by building a new instance with copy$default, which
 * CourseCheckListener uses to set assigned. Value equality covers all five fields.
 */
package app.pellebex;

import app.binding.StringUtils;

public final class SelectionOptionalCourse {
    @com.google.gson.annotations.SerializedName("IsAssigned")
    private final boolean assigned;
    @com.google.gson.annotations.SerializedName("IsFinished")
    private final boolean finished;
    @com.google.gson.annotations.SerializedName("Id")
    private final int id;
    @com.google.gson.annotations.SerializedName("Name")
    private final String name;
    @com.google.gson.annotations.SerializedName("Uid")
    private final String uid;

    public SelectionOptionalCourse(int i2, String str, String str2, boolean z, boolean z2) {
        this.id = i2;
        this.name = str;
        this.uid = str2;
        this.finished = z;
        this.assigned = z2;
    }

    // Bits of the mask select which values are taken from the given course.
    public static SelectionOptionalCourse copy$default(SelectionOptionalCourse selectionOptionalCourse, int i2, String str, String str2, boolean z, boolean z2, int i3) {
        // Bit 1 takes id, 2 name, 4 uid, 8 finished and 16 assigned from the source; a clear bit
        // keeps the passed argument. Example: mask 15 with assigned true copies the first four
        // values and sets assigned true.
        if ((i3 & 1) != 0) {
            i2 = selectionOptionalCourse.id;
        }
        String str3 = str;
        if ((i3 & 2) != 0) {
            str3 = selectionOptionalCourse.name;
        }
        String str4 = str2;
        if ((i3 & 4) != 0) {
            str4 = selectionOptionalCourse.uid;
        }
        boolean z3 = z;
        if ((i3 & 8) != 0) {
            z3 = selectionOptionalCourse.finished;
        }
        if ((i3 & 16) != 0) {
            z2 = selectionOptionalCourse.assigned;
        }
        // A clear bit 2 or 4 with a null argument makes these checks throw.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str4, "uid");
        return new SelectionOptionalCourse(i2, str3, str4, z3, z2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionOptionalCourse)) {
            return false;
        }
        SelectionOptionalCourse selectionOptionalCourse = (SelectionOptionalCourse) obj;
        // Compares all five fields, so a copy that differs only in assigned is unequal to its
        // source.
        if (this.id != selectionOptionalCourse.id || !kotlin.jvm.internal.Intrinsics.areEqual(this.name, selectionOptionalCourse.name) || !kotlin.jvm.internal.Intrinsics.areEqual(this.uid, selectionOptionalCourse.uid) || this.finished != selectionOptionalCourse.finished || this.assigned != selectionOptionalCourse.assigned) {
            return false;
        }
        return true;
    }

    public final boolean getAssigned() {
        return this.assigned;
    }

    public final boolean getFinished() {
        return this.finished;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Folds id, name and uid with multiplier 31 via StringUtils.hashWith; each boolean then
        // adds 1 or 0 before the next multiply.
        int hashWith = StringUtils.hashWith(this.uid, StringUtils.hashWith(this.name, this.id * 31, 31), 31);
        boolean z = this.finished;
        int i2 = z ? 1 : 0;
        int i3 = (hashWith + i2) * 31;
        boolean z2 = this.assigned;
        return i3 + (z2 ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.builder("SelectionOptionalCourse(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(", finished=");
        sb.append(this.finished);
        sb.append(", assigned=");
        sb.append(this.assigned);
        sb.append(')');
        return sb.toString();
    }
}
