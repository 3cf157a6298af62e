package garteto;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page change callback of the pagers that register one (kind 0 the pharmacy list, 2 the drug
 * price tabs; target is that screen). The code shows nothing done on a page change for these
 * kinds, so ViewPager2's default (no action) stays.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
