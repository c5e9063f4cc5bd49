package events;

/**
 * Carries a book's description once the server has returned it.
 */
public final class DescriptionLoadedEvent {
    public final String description;

    public DescriptionLoadedEvent(String description) {
        this.description = description;
    }
}
