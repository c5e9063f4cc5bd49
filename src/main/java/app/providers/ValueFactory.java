package app.providers;

/**
 * Makes the value that an ObserverSet stores.
 */
public interface ValueFactory {
    Object get();
}
