/*
 * On every draw pass it posts a new TaskRunnable to the main handler, so the follow-up work runs
 * later on the main thread rather than inside the draw callback.
 */
package garteto;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListener implements ViewTreeObserver.OnDrawListener {
    public final DrawTracker observer;
    public final View view;

    public DrawListener(DrawTracker drawTracker, View view2) {
        this.observer = drawTracker;
        this.view = view2;
    }

    @Override
    public final void onDraw() {
        TaskRunnable taskRunnable = new TaskRunnable(7, this, this, false);
        ObjectsUtil.mainHandler().post(taskRunnable);
    }
}
