/*
 * Bridges a PendingTask to callbacks and an executor. dispatch wraps the given task in a
 * DispatchRunnable whose code depends on kind, and runs it on the executor. onSuccess, onFailure
 * and refresh forward a result, an exception or a cancel to the task held from construction.
 */
package garteto;

import java.util.concurrent.Executor;

public final class ExecutorCallbackAdapter implements TaskListener, ExecutionCallback, ChildHolder, Refreshable {
    public final int kind;
    public final Executor executor;
    public final ResultResolver resolver;
    public final PendingTask task;

    public ExecutorCallbackAdapter(Executor executor, ResultResolver resultResolver, PendingTask pendingTask, int i) {
        this.kind = i;
        this.executor = executor;
        this.resolver = resultResolver;
        this.task = pendingTask;
    }

    @Override
    public final void dispatch(PendingTask pendingTask) {
        // Kind 0 and any other kind differ only in the code passed to DispatchRunnable. Both run
        // on the same executor.
        switch (this.kind) {
            case 0:
                DispatchRunnable dispatchRunnable = new DispatchRunnable(20, this, pendingTask, false);
                this.executor.execute(dispatchRunnable);
                return;
            default:
                DispatchRunnable dispatchRunnable2 = new DispatchRunnable(21, this, pendingTask, false);
                this.executor.execute(dispatchRunnable2);
                return;
        }
    }

    @Override
    public void refresh() {
        // Refreshing cancels the held task. No new work is started here.
        this.task.cancel();
    }

    @Override
    public void onFailure(Exception exc) {
        this.task.setException(exc);
    }

    @Override
    public void onSuccess(Object obj) {
        this.task.setResult(obj);
    }
}
