/*
 * Unchecked exception built from a message, a cause or a reason code.
 */
package proto.lite;

public class LiteRuntimeException extends RuntimeException {
    public LiteRuntimeException(String message) {
        super(message);
    }

    public LiteRuntimeException(Throwable cause) {
        super(cause);
    }

    public LiteRuntimeException(int reason) {
        // Reason 2 gives a null message; any other code gives the missing-fields text.
        super(reason != 2 ? "Message was missing required fields.  (Lite runtime could not determine which fields were missing)." : null);
    }
}
