/*
 * Mirrors pager events onto a TabLayout held through a weak reference, so the listener does not
 * keep the layout alive and does nothing once it is collected. onPageSelected records the newest
 * and previous values it receives. The other two callbacks use that pair to choose the boolean
 * flags they pass to the layout's methods.
 */
package garteto;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements PageChangeListener {
    public int currentState;
    public final WeakReference layoutRef;
    public int previousState;

    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference(tabLayout);
    }

    @Override // garteto.PageChangeListener
    public final void onPageScrollStateChanged(int i) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            int selectedTabPosition = tabLayout.getSelectedTabPosition();
            // Skips the call when position i is already selected or is past the last tab. The flag
            // is true when the current value is 0, or when it is 2 after 0; for example, current 2
            // with previous 1 gives false.
            if (selectedTabPosition != i && i < tabLayout.getTabCount()) {
                int state = this.currentState;
                tabLayout.l(tabLayout.h(i), state == 0 || (state == 2 && this.previousState == 0));
            }
        }
    }

    @Override // garteto.PageChangeListener
    public final void onPageScrolled(int i, float f) {
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            int state = this.currentState;
            // The third argument is false only for current 2 with a previous value other than 1,
            // and the fourth only for current 2 after 0, so current 2 with previous 0 makes both
            // false.
            tabLayout.n(i, f, state != 2 || this.previousState == 1, (state == 2 && this.previousState == 0) ? false : true, false);
        }
    }

    @Override // garteto.PageChangeListener
    public final void onPageSelected(int i) {
        // Shifts the old value into previousState before storing the new one, so the pair holds
        // the last two values received.
        this.previousState = this.currentState;
        this.currentState = i;
        TabLayout tabLayout = (TabLayout) this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.n0 = this.currentState;
        }
    }
}
