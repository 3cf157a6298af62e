/*
 * Wraps block for posting to a Handler: dispose cancels a pending post, and run routes any
 * Throwable to DiffCallback.reportError.
 */
package garteto;

import android.os.Handler;

public final class HandlerDisposable implements Runnable, DisposableTask {

    public final Handler handler;

    public final Runnable block;

    public HandlerDisposable(Handler handler, Runnable block) {
        super();
        this.handler = handler;
        this.block = block;
    }

    @Override
    public final void dispose() {
        // This matches this wrapper object, so only posts made with this object are cancelled.
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        try {
            block.run();
        } catch (Throwable e) {
            DiffCallback.reportError(e);
        }
    }
}
