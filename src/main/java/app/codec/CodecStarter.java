package app.codec;

/**
 * Starts a codec once every pending start has been asked for (CallbackTask's kind 4).
 */
public class CodecStarter {
    public final Object lock = new Object();
    public boolean released;
    public long pendingStarts;
    public boolean started;
    public IllegalStateException failure;

    public void fail(IllegalStateException e) {
        failure = e;
    }

    public void markStarted() {
        started = true;
    }
}
