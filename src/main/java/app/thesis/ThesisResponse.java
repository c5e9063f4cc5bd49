/*
 * Gson envelope around a Thesis: an error flag, a message and the payload. ThesisViewModel hands
 * this whole object to its observers.
 */
package app.thesis;

import app.binding.StringUtils;

import com.google.gson.annotations.SerializedName;

public final class ThesisResponse {
    /**
     * The JSON key is the capitalised "Error".
     */
    @SerializedName("Error")
    private boolean error;
    @SerializedName("msg")
    private String message;
    @SerializedName("response")
    private Thesis response;

    public final Thesis getResponse() {
        return response;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThesisResponse)) {
            return false;
        }

        ThesisResponse otherThesisResponse = (ThesisResponse) other;
        if (this.error != otherThesisResponse.error) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, otherThesisResponse.message)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.response, otherThesisResponse.response)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The error flag, times 31, seeds the fold with the message, and the payload's hash is
        // added last.
        return (this.response.hashCode()
                + StringUtils.hashStep(message, (this.error ? 1 : 0) * 31, 31));
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.startBuilder("ThesisResponse(error=");
        sb.append(this.error);
        sb.append(", msg=");
        sb.append(this.message);
        // The payload is printed under the label thesis, not response.
        sb.append(", thesis=");
        sb.append(this.response);
        sb.append(')');

        return sb.toString();
    }
}
