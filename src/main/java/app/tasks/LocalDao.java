/*
 * Holds the database that the task classes send SQL statements to.
 */
package app.tasks;

import data.AppDatabase;
import storage.DatabaseOps;

public final class LocalDao implements DatabaseOps {
    public AppDatabase database;
}
