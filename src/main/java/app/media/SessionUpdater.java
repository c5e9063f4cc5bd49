package app.media;

import app.tracking.Session;

/**
 * Updates the state of one session (QueryTask's kind 3).
 */
public final class SessionUpdater {
    public final Session session;

    public SessionUpdater(Session session) {
        this.session = session;
    }
}
