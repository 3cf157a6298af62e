/*
 * Runs scheduled work on one Android Handler: each worker gets that handler, and direct tasks are
 * posted to it.
 */
package garteto;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler2 extends HandlerScheduler {
    public final Handler handler;

    public HandlerScheduler2(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public final SchedulerWorker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(ScheduledAction task) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        Handler handler = this.handler;
        HandlerDisposable handlerDisposable = new HandlerDisposable(handler, task);
        // Message.obtain makes the HandlerDisposable the message callback, so the handler's thread
        // runs it. The zero delay queues it behind messages that are already due.
        handler.sendMessageDelayed(Message.obtain(handler, handlerDisposable), timeUnit.toMillis(0L));
        return handlerDisposable;
    }
}
