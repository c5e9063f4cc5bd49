/*
 * Holds one test's name and done flag as read from JSON by Gson, with equality, hashing and
 * toString over both fields.
 */
package app.obligations;

import java.io.Serializable;

public final class ObligationsTest implements Serializable {
    @com.google.gson.annotations.SerializedName("naziv")
    private final String name;
    @com.google.gson.annotations.SerializedName("radio_test")
    private final boolean done;

    public final boolean isDone() {
        return this.done;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Gson starts from these values when a no-argument constructor exists. So a missing name key
     * gives "", and a missing flag key reads as done.
     */
    public ObligationsTest() {
        this.name = "";
        this.done = true;
    }

    @Override
    public String toString() {
        return "ObligationsTest(name=" + this.name + ", done=" + this.done + ')';
    }

    @Override
    public int hashCode() {
        // Example: name "" and done true give 0 * 31 + 1 = 1. With done false, the result is 0.
        int result = this.name.hashCode() * 31;
        result += this.done ? 1 : 0;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ObligationsTest) {
                ObligationsTest test = (ObligationsTest) other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.name, test.name)) {
                    if (this.done == test.done) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
