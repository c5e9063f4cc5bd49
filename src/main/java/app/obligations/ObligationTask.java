package app.obligations;

import java.io.Serializable;

/**
 * One task still to be done in a remaining obligation, listed by its name.
 */
public final class ObligationTask implements Serializable {
    @com.google.gson.annotations.SerializedName("naziv")
    private final String name;

    public ObligationTask() {
        this.name = "";
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "ObligationTask(name=" + this.name + ')';
    }

    @Override
    public int hashCode() {
        return this.name == null ? 0 : this.name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ObligationTask && kotlin.jvm.internal.Intrinsics.areEqual(this.name, ((ObligationTask) other).name);
    }
}
