/*
 * Hosts the prescription pages in a view pager and keeps a map of created fragments by position so
 * the current page can be found. The page listener is attached in onResume and removed in onPause.
 * onResume also reloads the dashboard when the visible page is the prescription list and refresh
 * is on. selectTab matches a name to a tab title, ignoring case, and moves the pager there either
 * at once or after layout. Activity results are forwarded to the current list or prior-auth page.
 */
package garteto;


import kotlin.LazyThreadSafetyMode;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class PrescriptionTabsFragment extends BaseFragment<MyPrescriptionsBinding> {

    public PagerFragmentAdapter adapter;
    /**
     * Tab titles indexed by pager position; selectTab treats null as having no tabs and falls back
     * to position 0.
     */
    public ArrayList tabTitles;
    /**
     * When null, onResume and onPause skip registering and unregistering.
     */
    public PageChangeCallback pageChangeListener;
    /**
     * The binding is built once, under a lock, on first access.
     */
    public final Object bindingDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TabsFragmentInitializer(this, 0));
    public final Object viewModelDelegate;
    /**
     * Maps a pager position to its fragment; while it is null, currentFragment returns null.
     */
    public HashMap fragmentsByPosition;

    public PrescriptionTabsFragment() {
        final TabsFragmentInitializer initializer = new TabsFragmentInitializer(this, 1);
        // The view model is built lazily with no synchronization, so first access has to happen on
        // one thread.
        this.viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ScopedViewModelInitializer(this, initializer, 12));
    }

    /**
     * Adds the page listener that onPause removes, then refreshes the dashboard if the list page is
     * showing and refresh is enabled.
     */
    @Override
    public final void onResume() {
        super.onResume();
        final PageChangeCallback pageChangeCallback = this.pageChangeListener;
        if (pageChangeCallback != null) {
            getBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }
        Fragment currentFragment = currentFragment();
        if (currentFragment instanceof PrescriptionListFragment) {
            final PrescriptionListFragment prescriptionListFragment = (PrescriptionListFragment) currentFragment;
            if (prescriptionListFragment.isVisible()) {
                // These getClass calls act only as null checks; the refresh flag is read
                // statically.
                prescriptionListFragment.getViewModel().getClass();
                if (PrescriptionListViewModel.isRefreshEnabled()) {
                    DashboardViewModel dashboardViewModel = prescriptionListFragment.getRxViewModel();
                    prescriptionListFragment.getViewModel().getClass();
                    // Passes true when the "PRESCRIPTION" flag is off (as DashboardViewModel does with
                    // "DASHBOARD").
                    dashboardViewModel.loadDashboard(!FeatureFlagsProvider.getInstance().isEnabled("PRESCRIPTION"));
                }
            }
        }
    }

    /**
     * Removing the listener here keeps repeated onResume calls from stacking the same listener.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.pageChangeListener != null) {
            getBinding().viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
        }
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.my_prescriptions_fragment;
    }

    @Override
    public final void loadData() {
        // Loading runs in a coroutine started on this fragment's lifecycle scope.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new ScreenActionCoroutine(this, null, 12), 3);
    }

    /**
     * Nothing to wire here; the page listener is handled in onResume and onPause.
     */
    @Override
    public final void setupListeners() {
    }

    /**
     * Looks up the fragment at the pager's current item; returns null if the map is unset or has
     * no entry for that position.
     */
    public final Fragment currentFragment() {
        Object obj;
        HashMap hashMap = this.fragmentsByPosition;
        if (hashMap != null) {
            obj = hashMap.get(Integer.valueOf(getBinding().viewPager.getCurrentItem()));
        } else {
            obj = null;
        }
        return (Fragment) obj;
    }

    public final void selectTab(String str) {
        // A null name falls back to the "tab-name" argument; if that is missing too, the search
        // compares null against each title.
        if (str == null) {
            BaseBundle baseBundle = getArguments();
            if (baseBundle != null) {
                str = baseBundle.getString("tab-name");
            } else {
                str = null;
            }
        }
        ArrayList titles = this.tabTitles;
        // Stays 0 when titles are null, the list is empty or no title matches.
        int position = 0;
        search:
        {
            if (titles != null) {
                // Iterates indexes 0 to size-1; an empty list yields an empty range and exits at
                // once.
                Iterator iterator = new kotlin.ranges.IntRange(0, titles.size() - 1).iterator();
                int index;
                String wanted;
                String title;
                // Finds the first tab whose title matches the requested name, ignoring case.
                do {
                    if (!iterator.hasNext()) {
                        break search;
                    }
                    index = ((kotlin.collections.IntIterator) iterator).nextInt();
                    // Uppercases with the default locale on each pass, so "history" matches a
                    // title "History" at index 1 and gives position 1.
                    wanted = str != null ? str.toUpperCase(java.util.Locale.getDefault()) : null;
                    ArrayList currentTitles = this.tabTitles;
                    String candidate;
                    // Re-reads tabTitles on each pass; a null title counts as null and matches
                    // only a null name.
                    if (currentTitles != null && (candidate = (String) currentTitles.get(index)) != null) {
                        title = candidate.toUpperCase(java.util.Locale.getDefault());
                    } else {
                        title = null;
                    }
                } while (!Intrinsics.areEqual(wanted, title));
                // Reached only on a match, because the break skips this assignment.
                position = index;
            }
        }
        // The first tab also sets the prescription toolbar title and logs the list screen, and
        // this happens too when no tab matched.
        if (position == 0) {
            setToolbarTitle(com.ixrilix.cpp.R.string.all_caps_prescription);
            trackScreen("PRESCRIPTION LIST SCREEN");
        }
        final View view = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(view, "viewPager");
        // When the pager is laid out and not awaiting layout, the item is switched now; otherwise
        // a layout listener sets it once the pager has a size.
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            getBinding().viewPager.setCurrentItem(position);
        } else {
            view.addOnLayoutChangeListener(new PagerLayoutListener(this, position));
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Fragment currentFragment = currentFragment();
        // Only list and prior-auth pages receive the result; any other page gets nothing.
        if (currentFragment instanceof PrescriptionListFragment) {
            ((PrescriptionListFragment) currentFragment).onActivityResult(i, i2, intent);
        } else if (currentFragment instanceof PriorAuthFragment) {
            ((PriorAuthFragment) currentFragment).onActivityResult(i, i2, intent);
        }
    }
}
