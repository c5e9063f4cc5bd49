package events;

/**
 * Library event: a book has been reserved.
 */
public final class BookReservedEvent {
}
