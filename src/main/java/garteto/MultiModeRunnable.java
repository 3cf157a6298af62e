/*
 * One Runnable type whose run behaviour is picked by the integer mode given at construction. Mode
 * 0 runs a traced emoji-compat step, mode 1 does nothing, mode 2 prunes the shared
 * ExecutorRegistry, and every other mode increments the shared AtomicCursor counter. The two
 * static instances use modes 3 and 4, and both take the counter path.
 */
package garteto;

import android.os.Trace;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class MultiModeRunnable implements Runnable {
    public static final MultiModeRunnable INCREMENTING_NOOP = new MultiModeRunnable(3);
    public static final MultiModeRunnable DEFAULT_NOOP = new MultiModeRunnable(4);
    public final int mode;

    public MultiModeRunnable(int i) {
        this.mode = i;
    }

    private void idleTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    Method method = ReflectionCache.method;
                    // The section is ended both in the catch before rethrowing and after a normal
                    // finish, so begin and end stay paired even when the step throws.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (bb2.d()) {
                        bb2.a().e();
                    }
                } catch (Throwable th) {
                    Method method2 = ReflectionCache.method;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                return;
            case 1:
                break;
            case 2:
                // Iterating a copy of the key set lets shut-down executors be removed from the
                // registry inside the loop without disturbing the iteration.
                for (Object executor : new ArrayList<>(((AbstractMap) ExecutorRegistry.executors).keySet())) {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        ExecutorRegistry.executors.remove(scheduledThreadPoolExecutor);
                    } else {
                        // Executors still running have their cancelled tasks cleared from the work
                        // queue.
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
            case 3:
                AtomicCursor.counter.incrementAndGet();
                return;
            // Mode 4 and any other unlisted value share mode 3's increment.
            default:
                AtomicCursor.counter.incrementAndGet();
                return;
        }
    }

    @Override
    public final String toString() {
        // Only mode 1 gets its own name; all other modes print as Object.toString.
        switch (this.mode) {
            case 1:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
