package upload;

import java.util.concurrent.Executor;

/**
 * An upload whose executor runs its storage step (DispatchRunnable kind 11); its callers use
 * only the executor.
 */
public final class UploadJob {

    public Executor executor;
}
