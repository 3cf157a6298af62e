package garteto;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll listeners of the screens' scroll views, chosen by kind; LayoutListener sets them after
 * each layout pass with the scroll view's hit rect of that pass. Kind 5 is the local price screen
 * (DPC): the min-price widget of the collapsing header shows only while its copy in the scrolled
 * price widget is out of the scroll view's rect. Kind 6 is created only by LayoutListenerUncreated.
 */
public final class ScrollChangeHandler implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final Object target;
    public final Rect rect;

    public ScrollChangeHandler(int kind, Object target, Rect rect) {
        this.kind = kind;
        this.target = target;
        this.rect = rect;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (kind) {
            case 5: {
                LocalPriceFragment fragment = (LocalPriceFragment) target;
                DpcHomeBinding binding = (DpcHomeBinding) fragment.requireBinding();
                View copy = binding.listAdapter.minPriceWidget;
                // The map view hides both widgets; only the list view's copy decides.
                if (copy.getVisibility() != View.VISIBLE) {
                    return;
                }
                binding.minPriceWidget.setVisibility(copy.getLocalVisibleRect(rect) ? View.GONE : View.VISIBLE);
                break;
            }
            default:
                throw new IllegalStateException("ScrollChangeHandler kind " + kind + " is created by no code");
        }
    }
}
