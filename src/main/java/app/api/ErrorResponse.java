package app.api;

/**
 * An error answered by the exam registration service; a code above 0 means the call failed.
 */
public class ErrorResponse {
    public int code;
    public Message error;

    public static class Message {
        public String message;

        public String getMessage() {
            return message;
        }
    }
}
