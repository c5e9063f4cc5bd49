/*
 * Immutable pair of a non-null name and a boolean flag, with equality, hashing and string form all
 * based on the two values.
 */
package gatekeeper;

import app.binding.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class GateKeeper {

    public final String name;

    public final boolean value;

    public GateKeeper(String name, boolean value) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.value = value;
    }

    /**
     * Equal when both fields match. For example, ("a", true) equals ("a", true) but not ("a",
     * false).
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof GateKeeper)) {
                GateKeeper gateKeeper = (GateKeeper) other;
                if (Intrinsics.areEqual(this.name, gateKeeper.name) && this.value == gateKeeper.value) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Multiplies the name's hash by 31 and adds 1 for true or 0 for false. A name hashing to 2
     * with true gives 63, and equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        String name = this.name;
        int result = (name != null ? name.hashCode() : 0) * 31;
        boolean flag = this.value;
        return result + (flag ? 1 : 0);
    }

    /**
     * Produces text such as GateKeeper(name=x, value=true).
     */
    @Override
    public String toString() {
        StringBuilder buf = StringUtils.newBuilder("GateKeeper(name=");
        buf.append(this.name);
        buf.append(", value=");
        buf.append(this.value);
        buf.append(")");
        return buf.toString();
    }
}
