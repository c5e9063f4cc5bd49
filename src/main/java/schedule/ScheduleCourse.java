/*
 * Holds one course assignment read from JSON by Gson and turns its raw codes into display values:
 * a formatted date range and string and color resource ids for status and type. The two status
 * getters share one decision tree over status, completed, daysUntilEnd, hasError and courseId.
 * Both reset status to 0 when completed is null, so calling either can change the object and with
 * it equals and hashCode. equals, hashCode and toString cover the same twelve fields.
 */
package schedule;

import com.selmetec.iss.R;

public final class ScheduleCourse {

    @com.google.gson.annotations.SerializedName("Tip")
    private int type;

    @com.google.gson.annotations.SerializedName("DaniDoZavrsetka")
    private int daysUntilEnd;

    @com.google.gson.annotations.SerializedName("ID")
    private int id;

    @com.google.gson.annotations.SerializedName("IDKurs")
    private int courseId;

    @com.google.gson.annotations.SerializedName("HasError")
    private int hasError;

    @com.google.gson.annotations.SerializedName("Status")
    private int status;

    @com.google.gson.annotations.SerializedName("Kurs")
    private java.lang.String name;

    @com.google.gson.annotations.SerializedName("DatumPocetka")
    private java.lang.String startDate;

    @com.google.gson.annotations.SerializedName("DatumZavrsetka")
    private java.lang.String endDate;

    /**
     * Boxed, so an absent JSON value stays null; null makes both status getters treat the course
     * as status 0.
     */
    @com.google.gson.annotations.SerializedName("zavrsen")
    private java.lang.Integer completed;

    @com.google.gson.annotations.SerializedName("TipDodele")
    private int addType;

    @com.google.gson.annotations.SerializedName("DatumDodele")
    private long addDate;

    /**
     * Parses both dates with pattern yyyy-MM-dd and joins them as "dd.MM.yyyy - dd.MM.yyyy" in the
     * default locale. If either date fails to parse the result is the empty string, never half a
     * range. DateFormat.parse stops after the matched pattern, so extra text after the day does
     * not cause a failure.
     */
    public final java.lang.String formatDateRange() {
        java.text.SimpleDateFormat inputFormat = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
        java.text.SimpleDateFormat outputFormat = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault());
        try {
            java.lang.String format = java.lang.String.format("%s - %s", java.util.Arrays.copyOf(new java.lang.Object[]{outputFormat.format(inputFormat.parse(this.startDate)), outputFormat.format(inputFormat.parse(this.endDate))}, 2));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            return format;
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    public final java.lang.String getName() {
        return this.name;
    }

    /**
     * Example: status 1, completed 0, daysUntilEnd -2, courseId 10 gives schedule_red; the same
     * with daysUntilEnd 0 gives schedule_green; completed 1 gives schedule_blue. Any status other
     * than 1 gives schedule_silver when hasError is 1, otherwise schedule_black.
     */
    public final int getStatusColorRes() {
        // Writes the field, not a local: a null completed permanently turns the course into status
        // 0, so the branch below sees status 1 only when completed is set.
        if (this.completed == null) {
            this.status = 0;
        }
        int i = this.status;
        if (i == 1) {
            java.lang.Integer num = this.completed;
            if (num == null || num.intValue() != 1) {
                // A non-negative count means still in progress, so 0 is still green.
                if (this.daysUntilEnd >= 0) {
                    return R.color.schedule_green;
                }
                // course 357 gets no completion status
                if (this.courseId == 357) {
                    return R.color.schedule_some_color;
                }
                return R.color.schedule_red;
            } else if (this.courseId == 357) {
                return R.color.schedule_some_color;
            } else {
                return R.color.schedule_blue;
            }
        } else if (this.hasError == 1) {
            return R.color.schedule_silver;
        } else {
            return R.color.schedule_black;
        }
    }

    /**
     * Text counterpart of getStatusColorRes with the same branches and the same status reset; the
     * two agree only if changed together. Silver pairs with in_making, black with not_assigned,
     * green with in_progress, red with not_completed, blue with completed, and courseId 357 pairs
     * the empty string with schedule_some_color.
     */
    public final int getStatusTextRes() {
        if (this.completed == null) {
            this.status = 0;
        }
        int i = this.status;
        if (i != 1) {
            return this.hasError == 1 ? R.string.schedule_course_in_making : R.string.schedule_course_not_assigned;
        }
        java.lang.Integer num = this.completed;
        if (num == null || num.intValue() != 1) {
            if (this.daysUntilEnd >= 0) {
                return R.string.schedule_course_in_progress;
            }
            // course 357 gets no completion status
            if (this.courseId == 357) {
                return R.string.empty;
            }
            return R.string.schedule_course_not_completed;
        } else if (this.courseId == 357) {
            return R.string.empty;
        } else {
            return R.string.schedule_course_completed;
        }
    }

    /**
     * addType 4 wins over type: addType 4 with type 1 still gives schedule_bonus. Otherwise type 1
     * is required and every other type is optional.
     */
    public final int getTypeTextRes() {
        if (this.addType == 4) {
            return R.string.schedule_bonus;
        }
        if (this.type == 1) {
            return R.string.schedule_required;
        }
        return R.string.course_optional;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof schedule.ScheduleCourse)) {
            return false;
        }
        schedule.ScheduleCourse scheduleCourse = (schedule.ScheduleCourse) obj;
        if (this.id != scheduleCourse.id) {
            return false;
        }
        if (this.courseId != scheduleCourse.courseId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, scheduleCourse.name)) {
            return false;
        }
        if (this.type != scheduleCourse.type) {
            return false;
        }
        if (this.addType != scheduleCourse.addType) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.startDate, scheduleCourse.startDate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.endDate, scheduleCourse.endDate)) {
            return false;
        }
        if (this.addDate != scheduleCourse.addDate) {
            return false;
        }
        if (this.hasError != scheduleCourse.hasError) {
            return false;
        }
        if (this.daysUntilEnd != scheduleCourse.daysUntilEnd) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.completed, scheduleCourse.completed)) {
            return false;
        }
        return this.status == scheduleCourse.status;
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as equals with multiplier 31, passing name, startDate and
        // endDate through StringUtils.hashCombine.
        int result = app.binding.StringUtils.hashCombine(this.endDate, app.binding.StringUtils.hashCombine(this.startDate, ((((app.binding.StringUtils.hashCombine(this.name, ((this.id * 31) + this.courseId) * 31, 31) + this.type) * 31) + this.addType) * 31), 31), 31);
        // addDate is reduced to an int by XOR of its high and low 32 bits, as Long.hashCode does.
        long date = this.addDate;
        int result2 = (((((result + ((int) (date ^ (date >>> 32)))) * 31) + this.hasError) * 31) + this.daysUntilEnd) * 31;
        // A null completed contributes 0.
        java.lang.Integer num = this.completed;
        return ((result2 + (num == null ? 0 : num.hashCode())) * 31) + this.status;
    }

    @Override
    public java.lang.String toString() {
        // Fields are listed in the same order as equals, ending with status.
        java.lang.StringBuilder builder = app.binding.StringUtils.builderOf("ScheduleCourse(id=");
        builder.append(this.id);
        builder.append(", courseId=");
        builder.append(this.courseId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", addType=");
        builder.append(this.addType);
        builder.append(", startDate=");
        builder.append(this.startDate);
        builder.append(", endDate=");
        builder.append(this.endDate);
        builder.append(", addDate=");
        builder.append(this.addDate);
        builder.append(", hasError=");
        builder.append(this.hasError);
        builder.append(", daysUntilEnd=");
        builder.append(this.daysUntilEnd);
        builder.append(", completed=");
        builder.append(this.completed);
        builder.append(", status=");
        return app.util.KeyBuilder.appendAndBuild(builder, this.status, ')');
    }
}
