package garteto;

import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity;

public final class SelfServiceFormPager extends q97 {
    public final SelfServiceFormActivity activity;

    public SelfServiceFormPager(SelfServiceFormActivity selfServiceFormActivity, qs2 fragmentManager) {
        activity = selfServiceFormActivity;
        ee3.n(fragmentManager);
        super(fragmentManager);
    }

    /**
     * Counts pages up to and including the current one, so currentPage 2 gives a count of 3.
     */
    @Override
    public final int c() {
        return this.activity.currentPage + 1;
    }
}
