package events;

import library.Book;

/**
 * Posted when a book row is tapped in the library list; the library screen opens the book's
 * reservation dialog.
 */
public final class ReserveBookEvent {
    public final Book book;

    public ReserveBookEvent(Book book) {
        this.book = book;
    }
}
