package garteto;

import android.view.View;

/**
 * androidx.core's doOnLayout listener as PrescriptionTabsFragment.selectTab inlines it: on the
 * pager's next layout it removes itself and selects the tab at the position it was given.
 */
public final class PagerLayoutListener implements View.OnLayoutChangeListener {
    public final PrescriptionTabsFragment fragment;
    public final int position;

    public PagerLayoutListener(PrescriptionTabsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        this.fragment.getBinding().viewPager.setCurrentItem(this.position);
    }
}
