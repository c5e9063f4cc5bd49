package app.player;

/**
 * A player session that handles requests by their id; app.tasks.ComposeTask's kind 4 passes one
 * request's id to handle.
 */
public abstract class PlayerSession {

    public abstract void onRequest(Object id);

    public static void handle(PlayerSession session, Object id) {
        session.onRequest(id);
    }

    public static final class PlayerRequest {
        public final Details details;

        public PlayerRequest(Details details) {
            this.details = details;
        }
    }

    public static final class Details {
        public final Object id;

        public Details(Object id) {
            this.id = id;
        }
    }
}
