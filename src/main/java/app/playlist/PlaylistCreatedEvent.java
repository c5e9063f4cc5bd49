package app.playlist;

/**
 * Posted on the event bus once the server has created a playlist.
 */
public final class PlaylistCreatedEvent {
}
