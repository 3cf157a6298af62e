/*
 * Runs queued jobs one after another on a wrapped executor by chaining each job onto the task
 * queued before it. The tail task is the end of that chain and changes only under the lock.
 * execute skips the chain and hands the runnable straight to the executor.
 */
package garteto;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock;
    public Task tail;

    public SerialExecutor(ExecutorService executorService) {
        super();
        Object obj = new Object();
        this.lock = obj;
        this.tail = TaskFactory.forResult(null);
        this.executor = executorService;
    }

    public final Task enqueue(Runnable runnable) {
        synchronized (lock) {
            // The new task is chained from the current tail and stored as the tail under the lock,
            // so two callers never chain from the same task.
            tail = this.tail.continueWithTask(this.executor, new RefreshListener(7, runnable));
            return this.tail;
        }
    }

    public final Task enqueueTask(QueuedWork queuedWork) {
        synchronized (lock) {
            tail = this.tail.continueWithTask(this.executor, new RefreshListener(6, queuedWork));
            return this.tail;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
