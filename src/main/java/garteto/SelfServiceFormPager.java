/*
 * Form pager whose count follows the activity's current page.
 */
package garteto;

import androidx.fragment.app.FragmentManager;

import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SelfServiceFormPager extends FormPagerAdapter {
    public final SelfServiceFormActivity activity;

    public SelfServiceFormPager(SelfServiceFormActivity selfServiceFormActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNull(fragmentManager);
        activity = selfServiceFormActivity;
    }

    @Override
    public final int c() {
        // Read from the activity on each call, so the result follows page changes. Example:
        // currentPage 2 gives 3.
        return this.activity.currentPage + 1;
    }
}
