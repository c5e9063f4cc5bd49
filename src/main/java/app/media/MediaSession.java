package app.media;

/**
 * A media session, known by its id.
 */
public final class MediaSession {
    public final int id;

    public MediaSession(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
