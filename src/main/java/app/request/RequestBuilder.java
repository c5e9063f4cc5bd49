package app.request;

/**
 * Builds a request and takes its outcome: a result message or an error (DispatchRunnable's kinds
 * 1 and 2).
 */
public class RequestBuilder {
    public String result;
    public Exception error;

    public void handleResult(String message) {
        result = message;
    }

    public void handleError(Exception e) {
        error = e;
    }

    public static final class Callback {
        public final RequestBuilder builder;

        public Callback(RequestBuilder builder) {
            this.builder = builder;
        }
    }
}
