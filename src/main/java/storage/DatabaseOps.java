package storage;

/**
 * The database side that app.tasks.LocalDao stands for; its callers use no member of it.
 */
public interface DatabaseOps {
}
