/*
 * Holds a name and uid pair read by Gson, with value equality: two keys are equal when both name
 * and uid match, null matching null. hashCode combines the same two fields, so equal keys hash
 * alike in maps and sets.
 */
package library;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UniqueKey {

    @SerializedName("Name")
    private String name;

    @SerializedName("Uid")
    private String uid;

    public final String getUid() {
        return uid;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof UniqueKey))
            return false;
        UniqueKey key = (UniqueKey) other;
        if (!Intrinsics.areEqual(name, key.name))
            return false;
        if (!Intrinsics.areEqual(uid, key.uid)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Example: a null name and a null uid hash to 0; with only uid set the result is uid's
        // hash.
        result = result * 31 + (uid != null ? uid.hashCode() : 0);
        return result;
    }

    public String toString() {
        String str = name;
        // toString gives the bare name and throws when name is null.
        Intrinsics.checkNotNull(str);
        return str;
    }
}
