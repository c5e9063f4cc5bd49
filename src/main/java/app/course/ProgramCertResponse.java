/*
 * Holds a server reply to a program certificate request: only an error flag and a message. Gson
 * maps it from JSON, and it has value equality, hashing and text form.
 */
package app.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramCertResponse {

    @SerializedName("error")
    private final boolean error;
    @SerializedName("message")
    private final String message;

    public ProgramCertResponse(boolean error, String message) {
        this.error = error;
        this.message = message;
    }

    public final boolean getError() {
        return this.error;
    }

    public final String getMessage() {
        return this.message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgramCertResponse)) {
            return false;
        }
        ProgramCertResponse other = (ProgramCertResponse) obj;
        // Equal only when both the flag and the message match. The message is compared in a
        // null-safe way.
        if (this.error != other.error) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    /**
     * The flag as 0 or 1, times 31, plus the message hash. For example, error true and message
     * hash h give 31 + h.
     */
    public int hashCode() {
        int i = this.error ? 1 : 0;
        int m = (i * 31) + this.message.hashCode();
        return m;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProgramCertResponse(error=").append(this.error).append(", message=").append(this.message).append(')');
        String result = sb.toString();
        return result;
    }
}
