package app.constants;

/**
 * Shared request constants.
 */
public final class RequestConstants {
    public static final int value = 0;

    private RequestConstants() {
    }
}
