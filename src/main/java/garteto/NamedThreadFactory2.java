/*
 * Builds threads from the platform default factory, wraps each runnable in n4 with argument 3, and
 * names each thread with the prefix and a counter.
 */
package garteto;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix = "GAC_Executor";

    @Override
    public final Thread newThread(Runnable runnable) {
        n4 wrapped = new n4(runnable, 3);
        Thread newThread = this.defaultFactory.newThread(wrapped);
        // getAndIncrement keeps numbers unique under concurrent calls and starts them at 0, so the
        // first thread is GAC_Executor[0] and the next GAC_Executor[1].
        int andIncrement = this.threadCounter.getAndIncrement();
        newThread.setName(this.namePrefix + "[" + andIncrement + "]");
        return newThread;
    }
}
