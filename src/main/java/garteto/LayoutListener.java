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
        // Kind selects the target type; a mismatch throws ClassCastException. Kind 0 and the
        // default branch, which nothing creates, are in LayoutListenerUncreated.
        switch (kind) {
            case 1: {
                // The hit rect is read after layout, so it reflects the laid-out position; every
                // layout pass replaces the scroll listener with one holding a fresh rect.
                LocalPriceFragment fragment = (LocalPriceFragment) target;
                Rect rect = new Rect();
                fragment.requireBinding().scrollView.getHitRect(rect);
                fragment.requireBinding().scrollView.setOnScrollChangeListener(new ScrollChangeHandler(5, fragment, rect));
                break;
            }
        }
    }
}
