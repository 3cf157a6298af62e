/*
 * Runnable that, when run, submits a new ExecutorTask to the holder's executor. The task wraps the
 * stored runnable and reference, and type selects the task's mode.
 */
package garteto;

public final class ExecutorRunnable implements Runnable {
    public final int type;
    public final ExecutorHolder disp;
    public final Runnable runnable;
    public final TypedDelegate threadDispReference;

    public ExecutorRunnable(ExecutorHolder executorHolder, Runnable runnable, TypedDelegate typedDelegate, int i) {
        this.type = i;
        this.disp = executorHolder;
        this.runnable = runnable;
        this.threadDispReference = typedDelegate;
    }

    @Override
    public final void run() {
        int i = this.type;
        // The mapping is not one-to-one: type 0 gives mode 0, type 1 gives mode 2, and every other
        // type gives mode 1. For example, type 5 gives mode 1.
        if (i == 0) {
            this.disp.executor.execute(new ExecutorTask(this.runnable, this.threadDispReference, 0));
        } else if (i != 1) {
            this.disp.executor.execute(new ExecutorTask(this.runnable, this.threadDispReference, 1));
        } else {
            this.disp.executor.execute(new ExecutorTask(this.runnable, this.threadDispReference, 2));
        }
    }
}
