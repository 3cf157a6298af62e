package garteto;

import java.util.concurrent.Executor;

/*
 * Kinds 1 and 2 of DispatchExecutor, moved out of it unchanged. No code in the tree creates these
 * kinds (only the no-argument constructor is called, kind 3), so this file stays out of the build
 * (README's list).
 */
public final class DispatchExecutorUncreated implements Executor {

    public final int kind;
    public final Object target;

    /**
     * @param kind 1 = wrapped executor, 2 = dispatcher queue, 0 and any other value = handler
     */
    public DispatchExecutorUncreated(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        // The target must have the type that kind expects, or the cast fails here.
        switch (kind) {
            case 1:
                Executor wrapped = (Executor) target;
                wrapped.execute(new WrappedRunnable(command, 1));
                break;

            case 2:
                Dispatcher cls = (Dispatcher) ((DispatcherHolder) target).dispatcher;
                TaskQueue queue = cls.queue;
                // The dispatcher is started before the command is queued.
                Dispatcher.ensureStarted(queue);
                queue.enqueue(command);
                break;
        }
    }
}
