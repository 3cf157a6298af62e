/*
 * ViewPager2 adapter that serves one fragment per list item and chooses the fragment kind by which
 * constructor built it. A HomeActivity gives type 0, which builds DependentProfileFragment pages
 * from Datum items. An IntroStepsActivity gives type 1, which builds IntroStepsFragment pages from
 * IntroModel items. Both use the activity's fragment manager and lifecycle. The list is stored by
 * reference, not copied.
 */
package garteto;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixrilix.modules.dashboard.bean.IntroModel;
import com.ixrilix.modules.home.views.activities.HomeActivity;
import com.ixrilix.modules.introsteps.ui.activities.IntroStepsActivity;
import com.ixrilix.modules.useraccount.models.response.Datum;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class StepsPagerAdapter extends FragmentStateAdapter {
    // 0: pages built from Datum items, 1: pages built from IntroModel items
    public final int type;
    public final ArrayList items;

    public StepsPagerAdapter(HomeActivity fragmentActivity, ArrayList itemsList) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        this.type = 0;
        this.items = itemsList;
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                // Both branches return the list size; the type does not change the count.
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.type) {
            case 0:
                // A position holding anything but a Datum throws ClassCastException.
                Datum dependentItem = (Datum) this.items.get(position);
                return new DependentProfileFragment(dependentItem);
            default:
                Object obj = this.items.get(position);
                // A null element fails here with "get(...)", before the cast to IntroModel.
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                return new IntroStepsFragment((IntroModel) obj, false);
        }
    }

    public StepsPagerAdapter(IntroStepsActivity activityFragment, ArrayList itemArrayList) {
        super(activityFragment.getSupportFragmentManager(), activityFragment.getLifecycle());
        this.type = 1;
        // A null list is rejected with the name "items"; the HomeActivity constructor does no such
        // check.
        Intrinsics.checkNotNullParameter(itemArrayList, "items");
        this.items = itemArrayList;
    }
}
