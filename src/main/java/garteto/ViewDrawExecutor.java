/*
 * Executor that runs a submitted task during the next draw of an activity's decor view, acting as
 * that view's on-draw listener. execute stores the task and triggers a draw, and onDraw runs the
 * task and clears it. Once the activity's draw report state says the draw was reported, or once 10
 * seconds have passed since construction with no task waiting, onDraw stops listening. It does
 * this by posting itself so that run removes the listener.
 */
package garteto;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class ViewDrawExecutor
implements ViewTreeObserver.OnDrawListener,
Runnable,
Executor {
    public final HostActivity activity;
    public final long deadline;
    /**
     * Holds one task only; a second execute before the next draw replaces the first task.
     */
    public Runnable pendingTask;
    /**
     * Guards register so that the listener is added only once; it is cleared whenever removal is
     * posted.
     */
    public boolean registered;

    public final void register(View view) {
        if (!this.registered) {
            this.registered = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void run() {
        // Runs from a post because an on-draw listener cannot be removed while draws are being
        // dispatched.
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingTask;
        if (runnable != null) {
            runnable.run();
            this.pendingTask = null;
            DrawReportState reportState = (DrawReportState) this.activity.drawReportState.getValue();
            boolean reported;
            synchronized (reportState.lock) {
                reported = reportState.reported;
            }
            // Once the draw has been reported, stop listening on the next loop pass.
            if (reported) {
                this.registered = false;
                this.activity.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > this.deadline) {
            this.registered = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.pendingTask = runnable;
        View view = this.activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(view, "getDecorView(...)");
        if (this.registered) {
            // invalidate must be called on the main thread, so other threads use postInvalidate
            // instead.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                view.invalidate();
            } else {
                view.postInvalidate();
            }
        } else {
            // When not yet registered, the task is not started by invalidating; instead an
            // IndexedRunnableLibraryCopies holding this executor is posted for the next animation
            // frame.
            view.postOnAnimation(new IndexedRunnableLibraryCopies(9, this));
        }
    }

    public ViewDrawExecutor(HostActivity hostActivity) {
        this.activity = hostActivity;
        // Set 10000 ms after construction on the uptime clock, which does not advance during deep
        // sleep.
        this.deadline = SystemClock.uptimeMillis() + 10000L;
    }
}
