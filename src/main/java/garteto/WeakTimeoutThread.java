/*
 * Watchdog thread, started by its constructor, that waits on a one-count latch for timeoutMillis.
 * If no countDown arrives in time, or the wait is interrupted, it calls onTimeout on the target
 * and sets timedOut. The target is held weakly, so a target that has been collected gets no
 * callback.
 */
package garteto;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class WeakTimeoutThread extends Thread {
    public final WeakReference targetRef;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean timedOut;

    public WeakTimeoutThread(TimeoutTarget target, long timeoutMillis) {
        this.targetRef = new WeakReference(target);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        this.start();
    }

    @Override
    public final void run() {
        TimeoutTarget target;

        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                target = (TimeoutTarget) targetRef.get();
                if (target != null) {
                    target.onTimeout();
                    timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt is handled exactly like a timeout.
            target = (TimeoutTarget) targetRef.get();
            if (target != null) {
                target.onTimeout();
                timedOut = true;
            }
        }
    }
}
