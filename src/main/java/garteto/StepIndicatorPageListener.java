package garteto;

import android.graphics.drawable.Drawable;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.document.models.StepIndicatorStatus;
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity;
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity;
import com.ixrilix.modules.useraccount.views.activities.UserAccountActivity;

/**
 * One listener serves three hosts, chosen by type. 0 means MedicineChestActivity, 1 means
 * SelfServiceFormActivity and any other value means UserAccountActivity. Host must be that class
 * or the casts throw ClassCastException. No code in the tree creates type 1: its page handling is in
 * StepIndicatorPageListenerUncreated.
 */
public final class StepIndicatorPageListener implements PageChangeListener {
    public final int type;
    public final BaseActivity host;

    public StepIndicatorPageListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.host = baseActivity;
    }

    /**
     * Page selection is ignored for every type. Types 0, 1 and the others react only in
     * onPageScrollStateChanged.
     */
    @Override
    public final void onPageSelected(int position) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
        switch (this.type) {
            case 0: {
                TabPagerAdapter adapter = ((MedicineChestActivity) host).pagerAdapter;
                // With no adapter yet, null is passed as the selected fragment.
                MedicineChestActivity.onTabSelected(adapter != null ? adapter.getFragmentAt(position) : null);
                return;
            }
            default: {
                // Positions above 2 log no screen view.
                BaseActivity activity = (UserAccountActivity) host;
                if (position == 0) {
                    activity.trackScreen("MEMBER PROFILE PAGE");
                } else if (position == 1) {
                    activity.trackScreen("MEMBER MEDICAL INFO PAGE");
                } else if (position == 2) {
                    activity.trackScreen("PAYMENT METHODS SCREEN");
                }
                return;
            }
        }
    }

    /**
     * Scroll progress is ignored for every host type.
     */
    @Override
    public final void onPageScrolled(int position, float offset) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
