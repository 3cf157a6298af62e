/*
 * Click handler that moves a self-service form activity between its pages. Page 0 can always be
 * reached, while pages 1 and 2 are reached only from a later page, so a click can step back but
 * never forward.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity;

public final class SelfServiceFormClickListener implements View.OnClickListener {
    public final int pageIndex;
    public final SelfServiceFormActivity activity;

    public SelfServiceFormClickListener(SelfServiceFormActivity selfServiceFormActivity, int pageIndex) {
        this.pageIndex = pageIndex;
        this.activity = selfServiceFormActivity;
    }

    @Override
    public final void onClick(View view) {
        int page = this.pageIndex;
        SelfServiceFormActivity selfServiceFormActivity = this.activity;
        switch (page) {
            case 0:
                int defaultState = SelfServiceFormActivity.DEFAULT_STATE;
                selfServiceFormActivity.setCurrentPage(0);
                return;
            case 1:
                // only earlier pages can be revisited
                if (selfServiceFormActivity.currentPage > 1) {
                    selfServiceFormActivity.setCurrentPage(1);
                    return;
                }
                return;
            default:
                // Any pageIndex other than 0 or 1 targets page 2. With currentPage 3 it moves to
                // page 2; with currentPage 2 it does nothing.
                if (selfServiceFormActivity.currentPage > 2) {
                    selfServiceFormActivity.setCurrentPage(2);
                    return;
                }
                return;
        }
    }
}
