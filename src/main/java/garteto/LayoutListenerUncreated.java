package garteto;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/*
 * Kind 0 and the default branch of LayoutListener, moved out of it unchanged. No code in the tree
 * creates these kinds, so this file stays out of the build (README's list).
 */

public final class LayoutListenerUncreated implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListenerUncreated(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // Kind selects the target type; a mismatch throws ClassCastException, and any kind other
        // than 0 or 1 takes the default branch.
        switch (kind) {
            case 0:
                ((ComposeOwner) target).handleGlobalLayout();
                break;
            default: {
                // Same as kind 1 for the other fragment, with handler kind 6.
                BindingFragment fragment = (ConsistingResponseObserver) target;
                Rect rect = new Rect();
                ((ConsistingResponseObserverBinding) fragment.requireBinding()).scrollView.getHitRect(rect);
                ((ConsistingResponseObserverBinding) fragment.requireBinding()).scrollView.setOnScrollChangeListener(new ScrollChangeHandler(6, fragment, rect));
                break;
            }
        }
    }
}
