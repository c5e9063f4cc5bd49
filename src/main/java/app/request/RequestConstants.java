package app.request;

/**
 * Shared request constants.
 */
public final class RequestConstants {
    public static final int version = 1;

    private RequestConstants() {
    }
}
