/*
 * Holds a course name read from JSON by Gson, with equality, hashing and toString all based on
 * that one field.
 */
package app.obligations;

import java.io.Serializable;

public final class ObligationsCourse implements Serializable {
    /**
     * Gson reads and writes this field under the JSON key given here rather than under the field
     * name.
     */
    @com.google.gson.annotations.SerializedName("naziv")
    private final String name;

    public final String getName() {
        return this.name;
    }

    /**
     * When a no-argument constructor exists, Gson starts from it, so a JSON object without the key
     * leaves the name as "".
     */
    public ObligationsCourse() {
        this.name = "";
    }

    // Bit 0 of the mask selects the default (empty) name
    public ObligationsCourse(String name, int defaultsMask) {
        // Example: RemainingObligation passes (null, 1), so bit 0 is set and the name becomes ""
        // instead of null.
        if ((defaultsMask & 1) != 0) {
            name = "";
        }

        this.name = name;
    }

    @Override
    public String toString() {
        return "ObligationsCourse(name=" + this.name + ')';
    }

    @Override
    public int hashCode() {
        // Requires a non-null name; a null name throws NullPointerException here.
        return this.name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ObligationsCourse) {
                ObligationsCourse course = (ObligationsCourse) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.name, course.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
