/*
 * Bundles a database, SQL text and bind arguments for a later query.
 */
package app.tasks;

import java.util.List;

import data.AppDatabase;
import storage.Reply;

public final class QueryTask implements Reply {
    public AppDatabase database;

    public String sql;

    public List<Object> bindArgs;
}
