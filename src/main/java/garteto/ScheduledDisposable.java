/*
 * Worker handle for a cached thread pool. Construction takes an expired worker from the pool's
 * queue or makes a new one. schedule forwards tasks to that worker and tracks them in this
 * handle's set. dispose cancels the tracked tasks and returns the worker to the queue with a new
 * expiry, either directly or, when scheduledRelease is set, by scheduling run on the worker.
 */
package garteto;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledDisposable extends TaskExecutorBase implements Runnable {
    /**
     * Tracks tasks scheduled through this handle so that dispose cancels them together.
     */
    public final DisposableSet disposables;
    public final ThreadWorker entry;
    public final CachedWorkerPool scheduler;
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public ScheduledDisposable(CachedWorkerPool pool) {
        this.scheduler = pool;
        this.disposables = new DisposableSet(0);
        ThreadWorker worker;
        // Reuses an expired worker from the queue, or creates a new one.
        if (!pool.allWorkers.disposed) {
            while (true) {
                if (!pool.expiringQueue.isEmpty()) {
                    // poll can still return null if the queue empties after the isEmpty check, in
                    // which case the loop checks again.
                    worker = (ThreadWorker) pool.expiringQueue.poll();
                    if (worker != null) {
                        break;
                    }
                } else {
                    worker = new ThreadWorker(pool.threadFactory);
                    // New workers are added to allWorkers as well as being used here.
                    pool.allWorkers.add(worker);
                    break;
                }
            }
        } else {
            worker = WorkerDefaults.shutdownWorker;
        }
        this.entry = worker;
    }

    @Override
    public final void dispose() {
        // Only the first dispose call gets past this check; later calls do nothing.
        if (this.cancelled.compareAndSet(false, true)) {
            this.disposables.dispose();
            if (WorkerDefaults.scheduledRelease) {
                // Defers the requeue by scheduling this object's run on the worker itself, without
                // adding it to the tracking set.
                this.entry.scheduleActual(this, TimeUnit.NANOSECONDS, null);
                return;
            }
            CachedWorkerPool pool = this.scheduler;
            pool.getClass();
            ThreadWorker worker = this.entry;
            // The worker stays reusable until now plus keepAliveNanos.
            worker.expirationTime = System.nanoTime() + pool.keepAliveNanos;
            pool.expiringQueue.offer(worker);
        }
    }

    @Override
    public final Cancellable schedule(Runnable runnable, TimeUnit timeUnit) {
        // The time unit argument is ignored, and the task is always handed on with NANOSECONDS.
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        DisposableSet disposableSet = this.disposables;
        // Once this handle is disposed, new tasks are refused with a no-op handle.
        if (disposableSet.disposed) {
            return NoopDisposable.INSTANCE;
        }
        return this.entry.scheduleActual(runnable, timeUnit2, disposableSet);
    }

    @Override
    public final void run() {
        CachedWorkerPool pool = this.scheduler;
        pool.getClass();
        ThreadWorker worker = this.entry;
        worker.expirationTime = System.nanoTime() + pool.keepAliveNanos;
        // Performs the same requeue as dispose's direct path.
        pool.expiringQueue.offer(worker);
    }
}
