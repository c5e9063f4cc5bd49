/*
 * Holds a server reply to a course certificate request: an error flag, a message and a
 * paymentAllowed value. Gson maps it from JSON, and it has value-based equality, hashing and text
 * form. ResponseCallback also builds one directly for failures, with error true and paymentAllowed
 * 0.
 */
package app.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CourseCertResponse {

    @SerializedName("error")
    private final boolean error;
    @SerializedName("message")
    private final String message;
    @SerializedName("paymentAllowed")
    private final int paymentAllowed;

    public CourseCertResponse(boolean error, String message, int paymentAllowed) {
        this.error = error;
        this.message = message;
        this.paymentAllowed = paymentAllowed;
    }

    public final boolean getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getPaymentAllowed() {
        return this.paymentAllowed;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourseCertResponse)) {
            return false;
        }
        CourseCertResponse other = (CourseCertResponse) obj;
        // Two responses are equal only when all three fields match. message is compared in a
        // null-safe way.
        if (this.error != other.error) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return this.paymentAllowed == other.paymentAllowed;
    }

    /**
     * Combines the fields in declaration order with factor 31. For example, error true, message
     * hash h and paymentAllowed 2 give (h + 31) * 31 + 2.
     */
    public int hashCode() {
        int errorInt = this.error ? 1 : 0;
        int result = errorInt * 31;
        result = (this.message.hashCode() + result) * 31;
        return result + this.paymentAllowed;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CourseCertResponse(error=").append(this.error).append(", message=").append(this.message).append(", paymentAllowed=").append(this.paymentAllowed).append(')');
        String result = sb.toString();
        return result;
    }
}
