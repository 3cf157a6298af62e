package garteto;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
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
            case 1: {
                // The hit rect is read after layout, so it reflects the laid-out position; every
                // layout pass replaces the scroll listener with one holding a fresh rect.
                LocalPriceFragment fragment = (LocalPriceFragment) target;
                Rect rect = new Rect();
                ((DpcScreenBinding) fragment.requireBinding()).scrollView.getHitRect(rect);
                ((DpcScreenBinding) fragment.requireBinding()).scrollView.setOnScrollChangeListener(new ScrollChangeHandler(5, fragment, rect));
                break;
            }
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
