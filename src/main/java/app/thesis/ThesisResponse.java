package app.thesis;

import app.binding.StringUtils;

import de.b_2;

public final class ThesisResponse {
    /**
     * The capital E in "Error" differs from the field name error and from the lower-case keys
     * beside it.
     */
    @b_2("Error")
    private boolean error;
    @b_2("msg")
    private String message;
    @b_2("response")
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
        if (!y.d_2.e(this.message, otherThesisResponse.message)) {
            return false;
        }
        if (!y.d_2.e(this.response, otherThesisResponse.response)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // response must be non-null, because its hashCode() is called directly. The error flag
        // contributes 31 when true and 0 when false before message is folded in.
        return (this.response.hashCode()
                + StringUtils.hashStep(message, (this.error ? 1 : 0) * 31, 31));
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils.startBuilder("ThesisResponse(error=");
        sb.append(this.error);
        sb.append(", msg=");
        sb.append(this.message);
        sb.append(", thesis=");
        sb.append(this.response);
        sb.append(')');

        return sb.toString();
    }
}
