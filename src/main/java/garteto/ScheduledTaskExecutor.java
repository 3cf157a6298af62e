/*
 * Runs tasks on a ScheduledExecutorService and records each one in a TaskGroup, so cancelAll() can
 * cancel them together. After a shutdown, whether by cancelAll() or by the executor rejecting a
 * submission, schedule() returns EmptyTaskHandle.INSTANCE instead of submitting anything.
 */
package garteto;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskExecutor extends TaskExecutorBase {
    public final ScheduledExecutorService executor;
    /**
     * Set only by cancelAll(); volatile so that schedule() on another thread sees it without
     * locking.
     */
    public volatile boolean shutdown;
    public final TaskGroup taskGroup;

    public ScheduledTaskExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
        this.taskGroup = new TaskGroup(0);
    }

    @Override
    public final void cancelAll() {
        if (!this.shutdown) {
            this.shutdown = true;
            this.taskGroup.cancelAll();
        }
    }

    @Override
    public final TaskHandle schedule(Runnable runnable, TimeUnit unit) {
        EmptyTaskHandle emptyHandle = EmptyTaskHandle.INSTANCE;
        if (this.shutdown) {
            return emptyHandle;
        }
        ScheduledTask task = new ScheduledTask(runnable, this.taskGroup);
        this.taskGroup.add(task);
        try {
            Future future = this.executor.submit((Callable) task);
            task.setFuture(future);
            return task;
        } catch (RejectedExecutionException exception) {
            // A rejected submission shuts this executor down for good, and every later call gets
            // the empty handle; the exception goes to DiffCallback.reportError.
            cancelAll();
            DiffCallback.reportError(exception);
            return emptyHandle;
        }
    }
}
