/*
 * One object that plays three roles, and which role depends on the interface method called; the
 * meaning of first and second changes with it. apply adds amount to the log_event_dropped count
 * for a log source and reason inside a database transaction. accept hands a source, amount and
 * batch to the DropCounterStore supplied by a provider. execute enqueues a job to run amount
 * milliseconds after the clock's current time.
 */
package garteto;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class LogEventDropCounter implements ProviderCallback, TransactionFunction, ExecutableTask {
    public final Object first;
    public final Object second;
    public final long amount;

    /**
     * Used by the apply and execute paths: first and second are a source and DropReason, or a
     * QueueContext and JobRequest.
     */
    public LogEventDropCounter(long amount, Object first, Object second) {
        this.first = first;
        this.second = second;
        this.amount = amount;
    }

    @Override
    public Object apply(Object obj) {
        String[] strArr = new String[2];
        String logSource = (String) this.first;
        strArr[0] = logSource;
        DropReason dropReason = (DropReason) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        int reasonCode = dropReason.code;
        // Array order matches the two placeholders: source first, then the reason's numeric code.
        strArr[1] = Integer.toString(reasonCode);
        Cursor query = sQLiteDatabase.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", strArr);
        int exists;
        try {
            // Only whether a row exists matters; the cursor is closed even when getCount throws.
            exists = query.getCount() > 0 ? 1 : 0;
        } finally {
            query.close();
        }
        long count = this.amount;
        // With no row yet, the row is inserted with count as its starting total, e.g. amount 3
        // stores 3.
        if (exists == 0) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", Integer.valueOf(reasonCode));
            values.put("events_dropped_count", Long.valueOf(count));
            sQLiteDatabase.insert("log_event_dropped", null, values);
            return null;
        }
        // Otherwise count is added to the stored total: 5 plus 3 gives 8. The long is built into
        // the SQL text, while source and reason are bound.
        sQLiteDatabase.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                + " WHERE log_source = ? AND reason = ?", new String[]{logSource, Integer.toString(reasonCode)});
        return null;
    }

    @Override
    public void accept(ValueProvider provider) {
        String logSource = (String) this.first;
        EventBatch eventBatch = (EventBatch) this.second;
        ((DropCounterStore) provider.get()).record(logSource, amount, eventBatch);
    }

    @Override
    public Object execute() {
        QueueContext queueContext = (QueueContext) this.first;
        JobRequest jobRequest = (JobRequest) this.second;
        Scheduler scheduler = (Scheduler) queueContext.queue;
        // The due time is the clock reading plus amount, e.g. now 1000 plus amount 250 gives 1250.
        long time = ((WallClock) queueContext.clock).now() + amount;
        EventQueue eventQueue = (EventQueue) scheduler;
        eventQueue.enqueue(new TimedJobEntry(time, jobRequest));
        return null;
    }

    /**
     * Used by the accept path, where second is an EventBatch.
     */
    public LogEventDropCounter(String first, long amount, EventBatch second) {
        this.first = first;
        this.amount = amount;
        this.second = second;
    }
}
