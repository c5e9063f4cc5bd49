/*
 * Gson data model for a course in the FAQ package, with a numeric ID and a name mapped from the
 * JSON keys in @SerializedName. equals, hashCode and toString are all built from these two fields.
 */
package faq;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class FaqCourse {

    @SerializedName("IDKurs")
    private int id;

    @SerializedName("KursNaziv")
    private String name;

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FaqCourse)) {
            return false;
        }
        FaqCourse faqCourse = (FaqCourse) other;
        // IDs compare with ==, and names with Objects.equals, so two null names match each other.
        return id == faqCourse.id && Objects.equals(name, faqCourse.name);
    }

    @Override
    public int hashCode() {
        // Example: id 2 and a name hash h give h + 62.
        return this.name.hashCode() + (id * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FaqCourse(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(')');
        return sb.toString();
    }
}
