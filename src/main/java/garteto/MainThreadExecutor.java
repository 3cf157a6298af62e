/*
 * Executor that runs each command by posting it to a Handler. The no-argument constructor targets
 * the main looper with type 0.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class MainThreadExecutor implements Executor {

    public final int type;
    public final Handler handler;

    public MainThreadExecutor(Handler handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        switch (type) {
            case 0:
                handler.post(command);
                return;
            // Type 0 and other values ignore the result of post, while type 1 checks the command
            // and the post result.
            case 1:
                // null check
                command.getClass();
                // Handler.post returns false when the looper is quitting, and only type 1 turns
                // that into a RejectedExecutionException.
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                handler.post(command);
                return;
        }
    }

    public MainThreadExecutor() {
        type = 0;
        handler = new Handler(Looper.getMainLooper());
    }
}
