package app.controller;

/**
 * A media controller; a listener is told when it has connected (CallbackTask's kind 5).
 */
public class MediaController2 {
    public static int connectionCount;

    public interface MediaListener {
        void onConnected(MediaController2 controller);
    }
}
