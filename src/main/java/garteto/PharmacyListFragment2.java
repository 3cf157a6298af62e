/*
 * Builds a two-page tab screen for local and mail order pharmacies. setupViews creates one
 * PharmacyListFragment per title, copies location arguments from this fragment's own arguments
 * into each, and hands the pages to a ViewPager2 through PriceRowAdapter. A TabLayoutMediator then
 * ties the tabs to the pages, and each tab gets a custom text view coloured with the primary
 * colour from the lazily created view model. The entries of tabTitles serve both as tab text and
 * as each page's "from" argument.
 */
package garteto;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class PharmacyListFragment2 extends BaseFragment<FutureBenefitsTabsBinding> {

    public PriceRowAdapter pagerAdapter;
    /**
     * Order matters: index 0 is the local list and the tab that starts bold, index 1 the mail
     * order list; the tab loop runs over the list's size.
     */
    public final ArrayList tabTitles;
    public final Object viewModelLazy;

    public PharmacyListFragment2() {
        this.tabTitles = new ArrayList(Arrays.asList("LOCAL PHARMACIES", "MAIL ORDER PHARMACIES"));
        // Created on the first getViewModel call; SYNCHRONIZED makes concurrent first calls share
        // one instance.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider2(5, this));
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dpc_main_fragment;
    }

    @Override
    public final void setupViews() {
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            bundle2.getString("from");
        }
        getBinding().tabLayout.setSelectedTabIndicatorColor(((SettingsRepository) getViewModel()).getPrimaryColor());
        getBinding().tabLayout.setTabTextColors(((SettingsRepository) getViewModel()).getPrimaryColor(), ((SettingsRepository) getViewModel()).getPrimaryColor());
        // Keeps one page on each side of the current one alive, so with two pages both stay
        // created.
        getBinding().viewPager.setOffscreenPageLimit(1);
        // Without an activity no adapter is created, both page blocks below are skipped, and the
        // pager receives whatever pagerAdapter already held.
        if (getActivity() != null) {
            this.pagerAdapter = new PriceRowAdapter(this);
        }
        Fragment pharmacyListFragment;
        Bundle bundle;
        if (pagerAdapter != null) {
            pharmacyListFragment = new PharmacyListFragment();
            bundle = new Bundle();
            Bundle bundle3 = getArguments();
            // Each lookup guards against missing arguments and passes null through rather than
            // failing.
            bundle.putParcelable("MORE LOCATIONS", bundle3 != null ? bundle3.getParcelable("MORE LOCATIONS") : null);
            Bundle bundle4 = getArguments();
            bundle.putString("ADDRESS", bundle4 != null ? bundle4.getString("ADDRESS") : null);
            Bundle bundle5 = getArguments();
            bundle.putString("pharmacy_selected", bundle5 != null ? bundle5.getString("pharmacy_selected") : null);
            Bundle bundle6 = getArguments();
            bundle.putString("zipcode", bundle6 != null ? bundle6.getString("zipcode") : null);
            bundle.putString("from", (String) this.tabTitles.get(0));
            pharmacyListFragment.setArguments(bundle);
            this.pagerAdapter.items.add(pharmacyListFragment);
            ((ArrayList) this.pagerAdapter.titles).add((String) this.tabTitles.get(0));
        }
        if (pagerAdapter != null) {
            // The mail order page gets the same location arguments except pharmacy_selected, which
            // only the first page receives.
            pharmacyListFragment = new PharmacyListFragment();
            bundle = new Bundle();
            Bundle bundle7 = getArguments();
            bundle.putParcelable("MORE LOCATIONS", bundle7 != null ? bundle7.getParcelable("MORE LOCATIONS") : null);
            Bundle bundle8 = getArguments();
            bundle.putString("ADDRESS", bundle8 != null ? bundle8.getString("ADDRESS") : null);
            Bundle bundle9 = getArguments();
            bundle.putString("zipcode", bundle9 != null ? bundle9.getString("zipcode") : null);
            bundle.putString("from", (String) this.tabTitles.get(1));
            pharmacyListFragment.setArguments(bundle);
            this.pagerAdapter.items.add(pharmacyListFragment);
            ((ArrayList) this.pagerAdapter.titles).add((String) this.tabTitles.get(1));
        }
        getBinding().viewPager.setAdapter(this.pagerAdapter);
        getBinding().viewPager.setCurrentItem(0);
        TabLayout mTablayout = getBinding().tabLayout;
        ViewPager2 mViewPager = getBinding().viewPager;
        // attach needs the pager to have its adapter already, so this must follow setAdapter;
        // attach also creates the tabs that the loop below customises.
        new TabLayoutMediator(mTablayout, mViewPager, new RefreshListener(0, this)).attach();
        trackScreen("DRUG PRICE - PHARMACIES");
        getBinding().viewPager.registerOnPageChangeCallback(new PageChangeCallback(0, this));
        int size = this.tabTitles.size();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = View.inflate(getActivity(), R.layout.tab_textview, null);
                TextView textView1 = (TextView) tabView.findViewById(R.id.tv_title);
                textView1.setText((CharSequence) this.tabTitles.get(i));
                // The first tab starts bold to match setCurrentItem(0); style 1 is Typeface.BOLD.
                if (i == 0) {
                    textView1.setTypeface(null, 1);
                }
                tab.setCustomView(tabView);
                IxriLixTextView ixriLixTextView = (IxriLixTextView) tab.getCustomView();
                if (ixriLixTextView != null) {
                    ixriLixTextView.setTypeface(null, i == 0 ? 1 : 0);
                    ixriLixTextView.setTextColor(((SettingsRepository) getViewModel()).getPrimaryColor());
                }
            }
        }
        getBinding().tabLayout.addOnTabSelectedListener(new TabSelectionCallback(0, this));
    }

    /**
     * Forces the lazy on first use; setupViews casts the result to SettingsRepository to read the
     * primary colour.
     */
    public final StateHolder2 getViewModel() {
        return (StateHolder2) ((Lazy) this.viewModelLazy).getValue();
    }
}
