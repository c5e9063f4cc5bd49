/*
 * Holds a duration split into days, hours, minutes and seconds, read by Gson or built through the
 * mask constructor. format2 turns it into a colon-separated clock string. The fields are final and
 * the class is Serializable. equals and hashCode compare and combine all four parts.
 */
package app.statistics;

import app.binding.StringUtils;

import app.util.KeyBuilder;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Arrays;

public final class TimeOnSystem implements Serializable {

    @SerializedName("days")
    private final int days;

    @SerializedName("hours")
    private final int hours;

    @SerializedName("minutes")
    private final int minutes;

    @SerializedName("seconds")
    private final int seconds;

    public TimeOnSystem() {
        // Mask 15 has all four bits set, so every part starts at 0.
        this(0, 0, 0, 0, 15);
    }

    // Each set bit of the mask replaces the matching argument with 0.
    public TimeOnSystem(int days, int hours, int minutes, int seconds, int mask) {
        // Example: mask 5 sets bits 1 and 4, so days and minutes become 0 while hours and seconds
        // keep the given arguments. A mask of 0 keeps all four arguments.
        days = (mask & 1) != 0 ? 0 : days;
        hours = (mask & 2) != 0 ? 0 : hours;
        minutes = (mask & 4) != 0 ? 0 : minutes;
        seconds = (mask & 8) != 0 ? 0 : seconds;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public final String format2() {

        int loc = this.days;
        // Days appear only when they are non-zero, and each part is padded to at least two digits.
        // For example, 0 days, 1 hour, 2 minutes and 3 seconds give 01:02:03, while 2 days with
        // the same rest give 02:01:02:03. Values of 100 or more print all their digits.
        String format = loc == 0 ?
                String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{this.hours, this.minutes, this.seconds}, 3)) : String.format("%02d:%02d:%02d:%02d", Arrays.copyOf(new Object[]{this.days, this.hours, this.minutes, this.seconds}, 4));

        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        return format;
    }

    @Override
    public String toString() {
        StringBuilder loc = StringUtils.newBuilder("TimeOnSystem(days=");
        loc.append(this.days).append(", hours=");
        loc.append(this.hours).append(", minutes=");
        loc.append(this.minutes).append(", seconds=");
        return KeyBuilder.appendAndClose(loc, this.seconds, ')');
    }

    @Override
    public int hashCode() {
        // Folds days, hours, minutes and seconds in that order with multiplier 31, matching the
        // fields equals compares.
        return (31 * ((((this.days * 31) + this.hours) * 31) + this.minutes)) + this.seconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeOnSystem)) {
            return false;
        }
        TimeOnSystem loc = (TimeOnSystem) other;
        if (this.days != loc.days) {
            return false;
        }
        if (this.hours != loc.hours) {
            return false;
        }
        if (this.minutes != loc.minutes) {
            return false;
        }
        if (this.seconds != loc.seconds) {
            return false;
        }
        return true;
    }
}
