/*
 * An inner observer that buffers items in a LinkedArrayQueue, sized by the given capacity hint,
 * and signals its DrainCoordinator after every event. Completion and errors both set the volatile
 * done flag. The error is written before done, so a drainer that reads done and then error sees
 * the error.
 */
package garteto;

import java.util.concurrent.atomic.AtomicReference;

public final class QueueingObserver implements uo4 {
    public volatile boolean done;
    public Throwable error;
    public final DrainCoordinator parent;
    public final AtomicReference subscription = new AtomicReference();
    public final LinkedArrayQueue queue;

    public QueueingObserver(DrainCoordinator coordinator, int i) {
        this.parent = coordinator;
        this.queue = new LinkedArrayQueue(i);
    }

    @Override
    public final void b(DisposeHandle handle) {
        // Stores the upstream handle in subscription through DisposeHandles.c.
        DisposeHandles.c(this.subscription, handle);
    }

    @Override
    public final void c() {
        this.done = true;
        this.parent.c();
    }

    @Override
    public final void m(Object obj) {
        // The item is queued before signaling, so the coordinator can find it when it drains.
        this.queue.offer(obj);
        this.parent.c();
    }

    @Override
    public final void onError(Throwable th) {
        this.error = th;
        this.done = true;
        this.parent.c();
    }
}
