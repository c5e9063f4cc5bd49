package events;

/**
 * Library event: the library categories have been loaded.
 */
public final class CategoriesLoadedEvent {
}
