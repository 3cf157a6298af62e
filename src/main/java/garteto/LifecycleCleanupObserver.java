/*
 * Reacts to lifecycle events of a host activity, choosing the action by kind: kind 0 cancels
 * pending input events on the decor view when the activity stops, and any other kind tears down
 * activity state on destroy.
 */
package garteto;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class LifecycleCleanupObserver implements LifecycleEventListener {
    public final int kind;
    public final HostActivity target;
    public LifecycleCleanupObserver(HostActivity activity, int kind) {
        this.kind = kind;
        target = activity;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        switch (kind) {
            case 0:
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = target.getWindow();
                    if (window != null) {
                        View view = window.peekDecorView();
                        if (view != null) {
                            view.cancelPendingInputEvents();
                        }
                    }
                }
                break;
            default:
                HostActivity o = (HostActivity) target;
                if (event == LifecycleEvent.ON_DESTROY) {
                    o.contextHelper.context = null;
                    // The view model store is kept across a configuration change and cleared only
                    // on a final destroy, so view models survive a rotation.
                    if (!o.isChangingConfigurations()) {
                        o.getViewModelStore().clear();
                    }
                    ViewDrawExecutor v = o.drawExecutor;
                    Activity activity = v.activity;
                    // Both the posted callback and the draw listener are removed so neither runs
                    // on the decor view after destroy.
                    activity.getWindow().getDecorView().removeCallbacks(v);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(v);
                }
                break;
        }

    }
}
