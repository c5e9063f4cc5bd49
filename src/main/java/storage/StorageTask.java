package storage;

/**
 * The storage step that DispatchRunnable kind 11 hands to an upload's executor; its callers use
 * only the constructor (target, kind) and run(), and no step of it is called from the app.
 */
public final class StorageTask implements Runnable {
    public final Object target;
    public final int kind;

    public StorageTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
