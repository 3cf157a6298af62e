/*
 * A thread factory with three modes, selected by the constructor and stored in kind, with state
 * holding what that mode needs. Kind 0 makes plain threads numbered by its own AtomicInteger,
 * starting at 0. Kind 1 wraps runnables in ContinuationRunnable, builds them with the default
 * factory and numbers them from the AtomicLong passed in, which callers may share. Kind 2 uses a
 * default factory kept in state and gives every thread the same fixed name.
 */
package garteto;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PrefixedThreadFactory implements ThreadFactory {
    public final int kind;
    public final Object state;

    public PrefixedThreadFactory(MeasurementClient client) {
        this.kind = 2;
        this.state = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread scionThread;
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                // Example: the first two threads are named arch_disk_io_0 and arch_disk_io_1.
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.state).getAndIncrement());
                return thread;
            case 1:
                Thread continuationThread = Executors.defaultThreadFactory().newThread(new ContinuationRunnable(runnable));
                // No separator sits between the text and the counter, so counter 5 yields a name
                // ending in executor5.
                continuationThread.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) this.state).getAndIncrement());
                return continuationThread;
            default:
                // Each thread from this mode is named ScionFrontendApi, so names do not tell
                // threads apart.
                scionThread = ((ThreadFactory) this.state).newThread(runnable);
                scionThread.setName("ScionFrontendApi");
                return scionThread;
        }
    }

    public PrefixedThreadFactory() {
        this.kind = 0;
        this.state = new AtomicInteger(0);
    }

    public PrefixedThreadFactory(AtomicLong atomicLong) {
        this.kind = 1;
        this.state = atomicLong;
    }
}
