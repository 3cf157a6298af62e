/*
 * Single-instance executor that runs each task on the calling thread before execute returns.
 */
package garteto;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
