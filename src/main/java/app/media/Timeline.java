package app.media;

/**
 * The timeline of a player's media; an empty one has no windows.
 */
public class Timeline {

    public boolean isEmpty() {
        return true;
    }
}
