package events;

/**
 * Library event: the books of a category have been loaded.
 */
public final class BooksLoadedEvent {
}
