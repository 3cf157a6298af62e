/*
 * Worker that passes runnables to a WorkExecutor, filing schedule calls under tasks and
 * scheduleDelayed calls under timedTasks, and cancels both groups together on dispose. After
 * dispose, schedule returns EmptyTaskHandle.INSTANCE and scheduleDelayed returns without
 * submitting.
 */
package garteto;

import java.util.concurrent.TimeUnit;

public final class SchedulerWorker extends TaskExecutorBase {
    public final TaskGroup disposables;
    public final WorkExecutor executor;
    public volatile boolean disposed;
    public final TaskGroup tasks;
    public final TaskGroup timedTasks;

    public SchedulerWorker(WorkExecutor executor) {
        this.executor = executor;
        TaskGroup timedTasks = new TaskGroup(1);
        this.timedTasks = timedTasks;
        TaskGroup tasks = new TaskGroup(0);
        this.tasks = tasks;
        TaskGroup disposables = new TaskGroup(1);
        this.disposables = disposables;
        // disposables holds both groups, so one disposeAll reaches every task filed through this
        // worker.
        disposables.add(timedTasks);
        disposables.add(tasks);
    }

    @Override
    public final void dispose() {
        // The flag makes a second dispose do nothing.
        if (!this.disposed) {
            this.disposed = true;
            this.disposables.disposeAll();
        }
    }

    @Override
    public final TaskHandle schedule(Runnable run, TimeUnit unit) {
        unit = TimeUnit.NANOSECONDS;
        if (this.disposed) {
            return EmptyTaskHandle.INSTANCE;
        }
        return this.executor.submit(run, unit, this.tasks);
    }

    @Override
    public final void scheduleDelayed(ScheduledTask run) {
        if (this.disposed) {
            return;
        }
        this.executor.submit(run, TimeUnit.MILLISECONDS, this.timedTasks);
    }
}
