package garteto;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {

    public final int kind;
    public final Object target;

    /**
     * @param kind 1 = wrapped executor, 2 = dispatcher queue, 0 and any other value = handler
     */
    public DispatchExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handler-based constructor
     */
    public DispatchExecutor(Looper looper) {
        this(0, new MainHandler(looper, 4));
    }

    /**
     * Main-thread default constructor
     */
    public DispatchExecutor() {
        // Kind 3 has no case of its own, so execute posts to the handler as kind 0 does.
        this(3, new MainHandler(Looper.getMainLooper()));
        Looper.getMainLooper();
    }

    @Override
    public void execute(Runnable command) {
        // The target must have the type that kind expects, or the cast fails here.
        switch (kind) {
            case 0:
            default:
                ((MainHandler) target).post(command);
                break;

            // Kinds 1 and 2 live in DispatchExecutorUncreated, out of the build.
        }
    }
}
