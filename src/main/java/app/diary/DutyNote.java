/*
 * Represents one note on a duty, mapped by Gson from the JSON keys ID and Komentar. equals and
 * hashCode both depend on id and text, and the constructor rejects a null text.
 */
package app.diary;

import app.binding.StringUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DutyNote {

    @SerializedName("ID")
    private final int id;

    @SerializedName("Komentar")
    private String text;

    public DutyNote(int id, String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        this.id = id;
        this.text = text;
    }

    public final int getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DutyNote)) return false;
        DutyNote that = (DutyNote)other;
        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.text, that.text)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hash of text with 31 times id, consistent with equals comparing both
        // fields.
        return this.text.hashCode() + this.id * 31;
    }

    @Override
    public String toString() {
        return StringUtils.appendField(
                StringUtils.newBuilder("DutyNote(id=").append(id).append(", text="), text, ')');
    }
}
