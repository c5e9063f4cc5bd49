/*
 * Provides Room data access for the WorkProgress table with two delete operations, one clearing
 * the whole table and one removing the rows for a given work_spec_id. Each reuses a shared
 * prepared statement, runs it inside a transaction and returns the statement afterwards. Calls
 * must come from a background thread unless the database allows main-thread queries, since Room
 * asserts this.
 */
package app.workprogress;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkProgressDaoImpl implements WorkProgressDao {
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteBySpecId;

    public WorkProgressDaoImpl(RoomDatabase database) {
        this.__db = database;
        new AtomicBoolean(false);
        // SharedSQLiteStatement compiles the query once and hands out the same statement again
        // after release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM WorkProgress";
            }
        };
        this.__preparedStmtOfDeleteBySpecId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        };
    }

    @Override
    public void deleteAll() {
        // Before a statement is acquired, Room asserts that the caller is not inside a suspending
        // coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Only setTransactionSuccessful lets endTransaction commit. If executeUpdateDelete
            // throws, the delete is rolled back and the statement is still released.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public void deleteByWorkSpecId(String workSpecId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteBySpecId.acquire();
        // The single ? is bind index 1. A null id binds SQL NULL, and since work_spec_id=NULL is
        // never true, no row is deleted.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBySpecId.release(statement);
        }
    }
}
