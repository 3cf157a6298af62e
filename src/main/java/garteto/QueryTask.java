/*
 * Runs one of two reads on the SqlEventStore held by a StoreHolder, chosen by the mode number
 * fixed at construction. Mode 0 returns a Boolean telling whether any events row exists for the
 * request's context. Every other mode returns an Iterable built inside the store's own transaction
 * helper.
 */
package garteto;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class QueryTask implements GuardedWork {
    public final int mode;
    public final StoreHolder dao;
    public final JobRequest contextArg;

    public QueryTask(StoreHolder dao, JobRequest contextArg, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.contextArg = contextArg;
    }

    @Override
    public final Object execute() {
        switch (this.mode) {
            // The context lookup and the existence probe share one transaction. endTransaction in
            // finally commits only if setTransactionSuccessful was reached, so an exception rolls
            // back and propagates.
            case 0: {
                JobRequest contextArg = this.contextArg;
                SqlEventStore dbHelper = (SqlEventStore) this.dao.store;
                SQLiteDatabase database = dbHelper.getDb();
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = SqlEventStore.findContextId(database, contextArg);
                    // A request with no stored context reports false without querying events.
                    if (contextId == null) {
                        hasEvents = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first match. moveToNext is true exactly when a row
                        // came back, and the cursor is closed even if that call throws.
                        Cursor cursor = dbHelper.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                        try {
                            hasEvents = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return hasEvents;
            }
            default: {
                SqlEventStore dbHelper2 = (SqlEventStore) this.dao.store;
                dbHelper2.getClass();
                // StoreFunction variant 12 carries the store and the request into inTransaction,
                // and its result is cast to Iterable.
                return (Iterable) dbHelper2.inTransaction(new StoreFunction(12, dbHelper2, this.contextArg));
            }
        }
    }
}
