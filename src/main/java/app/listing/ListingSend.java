/*
 * Holds the two integer values Gson reads for paymentAllowed and isSaved, exposes them through
 * getters and compares instances by value.
 */
package app.listing;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields are ints rather than booleans, so callers decide which values count as true. A key
 * missing from the JSON leaves its field at 0.
 */
public final class ListingSend {
    @SerializedName("paymentAllowed")
    private int paymentAllowed;

    @SerializedName("isSaved")
    private int isSaved;

    public final int getPaymentAllowed() {
        return this.paymentAllowed;
    }

    public final int getIsSaved() {
        return this.isSaved;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListingSend)) {
            return false;
        }
        ListingSend that = (ListingSend) obj;
        // Comparison order does not affect the result, because both fields must match for
        // equality.
        if (this.isSaved != that.isSaved) return false;
        if (this.paymentAllowed != that.paymentAllowed) return false;
        return true;
    }

    /**
     * Hashes isSaved first, then paymentAllowed. For example, isSaved 1 and paymentAllowed 2 give
     * 1*31+2 = 33.
     */
    public int hashCode() {
        int result = Integer.valueOf(this.isSaved).hashCode();
        return (result * 31) + Integer.valueOf(this.paymentAllowed).hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ListingSend(isSaved=");
        sb.append(this.isSaved);
        sb.append(", paymentAllowed=");
        sb.append(this.paymentAllowed);
        sb.append(')');
        return sb.toString();
    }
}
