package app.base;

/**
 * Result of a load: the data, or null with an error code and message. An empty code and message
 * mean success.
 */
public class Resource<T> {
    public final T data;
    public final String code;
    public final String message;

    public Resource(T data, String code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }
}
