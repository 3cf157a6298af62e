/*
 * Abstract base for an event loop. Field s counts users, with each unconfined use weighted 2^32
 * and each other use weighted 1. d0 removes a use and calls shutdown once the count drops to zero
 * or below, but only if a non-unconfined use was ever registered. Tasks queue in a lazily created
 * deque, and i0 runs at most one per call.
 */
package garteto;

public abstract class bf2 extends hc1 {
    public static final int v;
    public long s;
    public boolean t;
    public uw u;

    static {
        v = 0;
    }

    @Override
    public final hc1 c0(int parallelism) {
        // Always passes 1 to u04.u, ignores the requested parallelism and returns this dispatcher.
        u04.u(1);
        return this;
    }

    public final void d0(boolean unconfined) {
        // 4294967296 is 2^32, so unconfined uses are counted in the high half of s and other uses
        // in the low half.
        if ((s -= unconfined ? 4294967296L : 1L) <= 0L && t) {
            shutdown();
        }
    }

    public final void e0(cv1 task) {
        uw queue = this.u;
        if (queue == null) {
            queue = new uw();
            this.u = queue;
        }
        queue.addLast(task);
    }

    public final void g0(boolean unconfined) {
        s = (unconfined ? 4294967296L : 1L) + s;
        if (!unconfined) {
            t = true;
        }
    }

    public final boolean i0() {
        uw queue = this.u;
        if (queue != null) {
            cv1 task = (cv1) (queue.isEmpty() ? null : queue.removeFirst());
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }

    public void j0(long timeMillis, ye2 continuation) {
        en1.z.o0(timeMillis, continuation);
    }

    public abstract Thread f0();

    public abstract long h0();

    public abstract void shutdown();
}
