package app.events;

/**
 * Posted on the event bus when the loading dialog is dismissed, so that whatever it covered can
 * reset its state.
 */
public final class ResetEvent {
    public final String reason;

    public ResetEvent(String reason) {
        this.reason = reason;
    }
}
