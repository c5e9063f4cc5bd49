package data;

import java.util.List;

/**
 * Receives each SQL text that app.tasks.LocalDao and QueryTask hand on, with its bind arguments.
 */
public interface AppDatabase {
    void onQuery(String sql, List<Object> bindArgs);
}
