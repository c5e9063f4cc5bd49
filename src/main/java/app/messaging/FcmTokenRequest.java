/*
 * Models the JSON body of the call that sends a device token, with Gson field names: an id, a
 * Licence holding the saved key, a method name and a list of Params entries. The constructors take
 * a bit mask and fill defaults for set bits. Each value type compares, hashes and prints all its
 * fields.
 */
package app.messaging;

import kotlin.jvm.internal.Intrinsics;

import app.binding.StringUtils;

import java.util.List;

public final class FcmTokenRequest {
    @com.google.gson.annotations.SerializedName("id")
    private final int id;
    @com.google.gson.annotations.SerializedName("licence")
    private final Licence licence;
    @com.google.gson.annotations.SerializedName("method")
    private final String method;
    @com.google.gson.annotations.SerializedName("params")
    private final List<Params> params;

    /**
     * Serialized as an object whose two fields are named 0 and 1; the second carries the saved key
     * passed in.
     */
    public static final class Licence {
        @com.google.gson.annotations.SerializedName("0")
        private final String empty;
        @com.google.gson.annotations.SerializedName("1")
        private final String pk;

        // Bit 1 of the mask selects an empty string for the first value.
        public Licence(String str, String str2, int i2) {
            String str3;
            // Without bit 1 the value is null and the null check below throws, so callers pass
            // mask 1.
            if ((i2 & 1) != 0) {
                str3 = "";
            } else {
                str3 = null;
            }
            Intrinsics.checkNotNullParameter(str3, "empty");
            this.empty = str3;
            this.pk = str2;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Licence)) {
                return false;
            }
            Licence licence = (Licence) obj;
            if (!Intrinsics.areEqual(this.empty, licence.empty) || !Intrinsics.areEqual(this.pk, licence.pk)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields as 31 times the first hash plus the second, so both must be
            // non-null.
            return this.pk.hashCode() + (this.empty.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = StringUtils.builder("Licence(empty=");
            sb.append(this.empty);
            sb.append(", pk=");
            return StringUtils.closeWith(sb, this.pk, ')');
        }
    }

    // Bit 1 of the mask selects id 1, bit 4 the default method name.
    public FcmTokenRequest(int i2, Licence licence2, String str, List list, int i3) {
        // Bit 1 overrides the passed id: callers in this package pass 0 with mask 5 and get id 1.
        if ((i3 & 1) != 0) {
            i2 = 1;
        }
        String str2;
        // A mask without bit 4 leaves the method null, which the check below rejects.
        if ((i3 & 4) != 0) {
            str2 = "KorisnikServis.setDeviceToken";
        } else {
            str2 = null;
        }
        Intrinsics.checkNotNullParameter(str2, "method");
        this.id = i2;
        this.licence = licence2;
        this.method = str2;
        this.params = list;
    }

    /**
     * One token entry: deleteToken sends it with delete 1, sendTokenIfNeeded with delete 0.
     */
    public static final class Params {
        @com.google.gson.annotations.SerializedName("delete")
        private final int delete;
        @com.google.gson.annotations.SerializedName("token")
        private final String token;
        @com.google.gson.annotations.SerializedName("type")
        private final String type;

        // Bit 1 of the mask selects delete 0, bit 4 the default type.
        public Params(int i2, String str, String str2, int i3) {
            // Bit 1 forces delete 0 whatever was passed. Mask 4 keeps the passed value, so a
            // passed 1 survives.
            if ((i3 & 1) != 0) {
                i2 = 0;
            }
            String str3;
            if ((i3 & 4) != 0) {
                str3 = "android";
            } else {
                str3 = null;
            }
            Intrinsics.checkNotNullParameter(str3, "type");
            this.delete = i2;
            this.token = str;
            this.type = str3;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Params)) {
                return false;
            }
            Params params = (Params) obj;
            if (this.delete != params.delete || !Intrinsics.areEqual(this.token, params.token) || !Intrinsics.areEqual(this.type, params.type)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds delete times 31 with the token through StringUtils.hashWith and adds the type
            // hash, so type must be non-null.
            return this.type.hashCode() + StringUtils.hashWith(this.token, this.delete * 31, 31);
        }

        @Override
        public String toString() {
            StringBuilder sb = StringUtils.builder("Params(delete=");
            sb.append(this.delete);
            sb.append(", token=");
            sb.append(this.token);
            sb.append(", type=");
            return StringUtils.closeWith(sb, this.type, ')');
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FcmTokenRequest)) {
            return false;
        }
        FcmTokenRequest request = (FcmTokenRequest) obj;
        // The params lists compare element by element through List.equals, which uses
        // Params.equals.
        if (this.id != request.id || !Intrinsics.areEqual(this.licence, request.licence) || !Intrinsics.areEqual(this.method, request.method) || !Intrinsics.areEqual(this.params, request.params)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 1 gives 31, then (licence hash plus 31) times 31, before method and params
        // are folded in.
        int i2 = this.id * 31;
        int i3 = (this.licence.hashCode() + i2) * 31;
        int hashWith = StringUtils.hashWith(this.method, i3, 31);
        return this.params.hashCode() + hashWith;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.builder("FcmTokenRequest(id=");
        sb.append(this.id);
        sb.append(", licence=");
        sb.append(this.licence);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(')');
        return sb.toString();
    }
}
