/*
 * Walks a view tree depth first to deliver the prepare, start, progress and end phases of a window
 * insets animation to callbacks held in each view's tag. For prepare, progress and end, a callback
 * whose dispatchMode is 0 stops the walk below its view. Start keeps walking so every callback
 * receives the insets, but it calls start only on callbacks that have no stopping callback above
 * them. Progress hands each callback's returned insets down to its children.
 */
package garteto;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.ixrilix.cpp.R;

import java.util.List;

public final class WindowInsetsDispatcher extends AnimationState {
    public static final PathInterpolator fastOutSlowInInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final fh2 noopCallback = new fh2(0);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1.5f);

    public static void dispatchPrepare(View view, InsetsAnimation insetsAnimation) {
        // A view with no callback tag passes the call straight to its children.
        InsetsAnimationCallback2 callback = getCallback(view);
        if (callback != null) {
            callback.prepare(insetsAnimation);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchPrepare(viewGroup.getChildAt(i), insetsAnimation);
            }
        }
    }

    public static void dispatchStart(View view, InsetsAnimation insetsAnimation, WindowInsetsCompat windowInsetsCompat, boolean dispatchStopped) {
        InsetsAnimationCallback2 callback = getCallback(view);
        if (callback != null) {
            callback.insets = windowInsetsCompat;
            // dispatchStopped is passed down by value, so a stop affects only that view's subtree,
            // not its siblings.
            if (!dispatchStopped) {
                callback.start();
                // children are skipped once a callback stops the dispatch
                dispatchStopped = callback.dispatchMode == 0;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchStart(viewGroup.getChildAt(i), insetsAnimation, windowInsetsCompat, dispatchStopped);
            }
        }
    }

    public static void dispatchProgress(View view, WindowInsetsCompat windowInsetsCompat, List list) {
        InsetsAnimationCallback2 callback = getCallback(view);
        if (callback != null) {
            // Each child receives the insets returned by its nearest ancestor callback rather than
            // the original ones.
            windowInsetsCompat = callback.progress(windowInsetsCompat, list);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), windowInsetsCompat, list);
            }
        }
    }

    public static void dispatchEnd(View view, InsetsAnimation insetsAnimation, InsetsBounds insetsBounds) {
        InsetsAnimationCallback2 callback = getCallback(view);
        if (callback != null) {
            callback.end(insetsAnimation, insetsBounds);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchEnd(viewGroup.getChildAt(i), insetsAnimation, insetsBounds);
            }
        }
    }

    public static InsetsAnimationCallback2 getCallback(View view) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        // Only a WindowInsetsApplier tag yields a callback, and any other tag, or none, gives
        // null.
        if (tag instanceof WindowInsetsApplier) {
            return ((WindowInsetsApplier) tag).listener;
        }
        return null;
    }

    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Any listener tag skips the view's own onApplyWindowInsets and returns the insets
        // unchanged.
        if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
            return windowInsets;
        }
        return view.onApplyWindowInsets(windowInsets);
    }

    public WindowInsetsDispatcher(int i, Interpolator interpolator, long j) {
        super(i, interpolator, j);
    }
}
