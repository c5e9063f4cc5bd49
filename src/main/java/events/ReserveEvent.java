package events;

import library.LocationCopies;

/**
 * Posted when a location is tapped in the book dialog; the dialog reserves the book there.
 */
public final class ReserveEvent {
    public final LocationCopies copies;

    public ReserveEvent(LocationCopies copies) {
        this.copies = copies;
    }
}
