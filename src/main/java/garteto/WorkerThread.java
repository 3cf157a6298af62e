/*
 * Thread that runs xr7 tasks from a queue for an as7 scheduler. It first acquires the scheduler's
 * z semaphore, then drains the queue, waiting on lock for up to 30 seconds whenever the queue is
 * empty. If the queue is still empty after the wait, terminate releases the semaphore, wakes
 * waiters on y and clears this thread from the scheduler's s or t slot. notifyLock wakes a waiting
 * run loop early.
 */
package garteto;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public final class WorkerThread extends Thread {
    public final as7 scheduler;
    public final Object lock;
    public final BlockingQueue queue;
    public boolean exited;

    public WorkerThread(as7 scheduler, String name, BlockingQueue queue) {
        this.scheduler = scheduler;
        this.exited = false;
        we.u(queue);
        this.lock = new Object();
        this.queue = queue;
        setName(name);
    }

    public final void notifyLock() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * The exited flag ensures the semaphore is released at most once, even though run calls
     * terminate both on its idle exit and in finally.
     */
    public final void terminate() {
        synchronized (this.scheduler.y) {
            if (!this.exited) {
                this.scheduler.z.release();
                this.scheduler.y.notifyAll();
                as7 owner = this.scheduler;
                // Clears whichever scheduler slot points at this thread, or logs when it is in
                // neither.
                if (this == owner.s) {
                    owner.s = null;
                } else if (this == owner.t) {
                    owner.t = null;
                } else {
                    lq7 log = ((gs7) owner.q).v;
                    gs7.k(log);
                    log.v.a("Current scheduler thread is neither worker nor network");
                }
            }
            this.exited = true;
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // An interrupt is only logged, so the thread keeps retrying until it holds a permit.
        while (!acquired) {
            try {
                this.scheduler.z.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                lq7 log = ((gs7) this.scheduler.q).v;
                gs7.k(log);
                log.y.b(String.valueOf(getName()).concat(" was interrupted"), e);
            }
        }
        try {
            int tid = Process.myTid();
            // The starting priority is kept so that tasks whose r is true run at it. All other
            // tasks run at priority 10, Android's background level.
            int priority = Process.getThreadPriority(tid);
            while (true) {
                xr7 task = (xr7) this.queue.poll();
                if (task != null) {
                    Process.setThreadPriority(true != task.r ? 10 : priority);
                    task.run();
                } else {
                    synchronized (this.lock) {
                        // Checking again under lock means a task added and notified between poll
                        // and wait is not slept through.
                        if (this.queue.peek() == null) {
                            this.scheduler.getClass();
                            try {
                                this.lock.wait(30000);
                            } catch (InterruptedException e2) {
                                lq7 log2 = ((gs7) this.scheduler.q).v;
                                gs7.k(log2);
                                log2.y.b(String.valueOf(getName()).concat(" was interrupted"), e2);
                            }
                        }
                    }
                    synchronized (this.scheduler.y) {
                        // Checked under y, the same lock terminate takes, so the final emptiness
                        // check and terminate happen together under one lock.
                        if (this.queue.peek() == null) {
                            terminate();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Also releases the permit when a task throws.
            terminate();
        }
    }
}
