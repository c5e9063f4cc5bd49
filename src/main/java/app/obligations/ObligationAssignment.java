package app.obligations;

import java.io.Serializable;

/**
 * One assignment still to be done in a remaining obligation, listed by its name.
 */
public final class ObligationAssignment implements Serializable {
    @com.google.gson.annotations.SerializedName("naziv")
    private final String name;

    public ObligationAssignment() {
        this.name = "";
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "ObligationAssignment(name=" + this.name + ')';
    }

    @Override
    public int hashCode() {
        return this.name == null ? 0 : this.name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ObligationAssignment && kotlin.jvm.internal.Intrinsics.areEqual(this.name, ((ObligationAssignment) other).name);
    }
}
