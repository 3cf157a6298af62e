/*
 * Runs tasks on an Android Handler's thread. Each Runnable is wrapped in a HandlerDisposable and
 * posted as a Message whose obj is this scheduler. That token lets dispose drop every pending
 * message from this scheduler in one removeCallbacksAndMessages(this) call.
 */
package garteto;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends TaskExecutorBase {
    public final Handler handler;
    /**
     * Volatile so that a dispose on one thread is seen by schedule running on another.
     */
    public volatile boolean disposed;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final TaskHandle schedule(Runnable runnable, TimeUnit timeUnit) {
        // Always scheduled with no delay
        TimeUnit delayUnit = TimeUnit.NANOSECONDS;
        EmptyTaskHandle emptyHandle = EmptyTaskHandle.INSTANCE;
        if (delayUnit == null) {
            throw new NullPointerException("unit == null");
        }
        if (this.disposed) {
            return emptyHandle;
        }
        Handler handler = this.handler;
        HandlerDisposable handlerDisposable = new HandlerDisposable(handler, runnable);
        Message messageObtain = Message.obtain(handler, handlerDisposable);
        messageObtain.obj = this;
        this.handler.sendMessageDelayed(messageObtain, delayUnit.toMillis(0L));
        // Checked again after posting. If dispose ran in between, the just-posted callback is
        // removed and the empty handle is returned instead of a live one.
        if (!this.disposed) {
            return handlerDisposable;
        }
        this.handler.removeCallbacks(handlerDisposable);
        return emptyHandle;
    }
}
