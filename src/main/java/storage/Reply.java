package storage;

/**
 * The statement side that app.tasks.QueryTask stands for; its callers use no member of it.
 */
public interface Reply {
}
