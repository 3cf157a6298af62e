/*
 * Handles all four change callbacks, b, c, d and e, with one reaction chosen by id. Id 0 treats
 * target as a ViewPager2 and sets its u flag and the l flag on its B. Any other id calls K() on a
 * q26 target. Positions and counts are ignored, so every kind of change triggers the same work.
 */
package garteto;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewObserverAdapter extends cj5 {

    public final Object target;
    public final int id;

    @Override
    public final void a() {
        switch (this.id) {
            case 0:
                // target must match id. A mismatched pair throws ClassCastException when the first
                // change arrives.
                final ViewPager2 pager = (ViewPager2) this.target;
                pager.u = true;
                pager.B.l = true;
                return;
            default:
                ((q26) this.target).K();
        }
    }

       public ViewObserverAdapter(int id,final Object target){
            this.id = id;
            this.target = target;

        }

    @Override
    public final void b(final int n, final int n2, final Object o) {
        this.a();
    }

    @Override
    public final void c(final int n, final int n2) {
        this.a();
    }

    @Override
    public final void d(final int n, final int n2) {
        this.a();
    }

    @Override
    public final void e(final int n, final int n2) {
        this.a();
    }
}
