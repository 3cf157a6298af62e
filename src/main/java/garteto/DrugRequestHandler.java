/*
 * Fragment showing a drug's prices as swipeable tabs: local price, mail order price and, unless
 * the config suppresses savings, my savings. setupViews reads the fragment arguments into fields,
 * hooks up the benefits links and builds the tabs. setupTabs creates a fresh pager adapter, and
 * each page fragment gets its own Bundle from buildArgs, so page arguments reflect the fields as
 * they were at build time. onActivityResult updates those fields from returned extras and then
 * either refreshes the existing pages or, for request 202, rebuilds every tab. Most view models
 * sit behind NONE-mode lazies, which do no locking, so they must be first read on one thread.
 */
package garteto;


import kotlin.LazyThreadSafetyMode;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

public final class DrugRequestHandler extends BaseBindingFragment<FutureBenefitsTabsBinding> {

    /**
     * buildArgs copies this into every page's arguments. It is set by the 201 and 202 results, and
     * pages built earlier keep the old value in their arguments until setupTabs runs again.
     */
    public boolean fromDrugFilter;
    public boolean normalMailorder;
    public boolean prescriptionMailorder;
    public boolean autoNavigate;
    public String ndc;
    public String from;
    public PharmacyLocateResult pharmacyDetails;
    public PagerFragmentAdapter pagerAdapter;
    /**
     * Kept so that setupTabs can detach the previous mediator before it attaches a new one.
     */
    private TabLayoutMediator tabMediator;
    /**
     * Kept so that setupTabs can unregister the previous callback; otherwise each rebuild would
     * add another listener to the same pager.
     */
    private PageChangeCallback pageChangeCallback;
    public final Object dpcViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, new FragmentProducer(this, 1), 4));
    public final Object toggleViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, new FragmentProducer(this, 2), 5));

    /**
     * This is the only lazy in SYNCHRONIZED mode, and its producer is FragmentProducer kind 0
     * rather than a ViewModelLazyFactory.
     */
    public final Object settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentProducer(this, 0));
    public final Object savingsViewModelLazy;
    /** The drug price model shared with the host activity; the benefits link reads its request. */
    public final kotlin.Lazy drugPriceViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, new FragmentProducer(this, 1), 24));

    /**
     * setupViews uses this one span for both the current and the future benefit detail links.
     */
    public final LinkClickSpan linkClickSpan;
    {
        savingsViewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelLazyFactory(this, new FragmentProducer(this, 3), 6));

        linkClickSpan = new LinkClickSpan(3, this);
    }

    @Override
    public int getLayoutId() {
        return com.ixrilix.cpp.R.layout.dpc_main_fragment;
    }

    @Override
    public void setupViews() {

        // Each argument is read behind a null check on the Bundle, so with no arguments the fields
        // become null or false.
        Bundle bundle = getArguments();
        pharmacyDetails = bundle != null ? (PharmacyLocateResult) bundle.getParcelable("pharmacy_locator_details") : null;

        Bundle bundle2 = getArguments();
        from = bundle2 != null ? bundle2.getString("from") : null;

        Bundle bundle3 = getArguments();
        autoNavigate = bundle3 != null && bundle3.getBoolean("auto_navigate", false);

        Bundle bundle4 = getArguments();
        ndc = bundle4 != null ? bundle4.getString("ndc") : null;

        getBinding().benefitsView.setOnClickCurrentDetailShowing(linkClickSpan);

        getBinding().benefitsView.setOnClickFutureDetailShowing(linkClickSpan);

        setupTabs();

        setTabsVisible(true);
    }

    /**
     * Observes with the view's lifecycle owner, so the observer goes away when the view is
     * destroyed, not when the fragment is.
     */
    @Override
    public void observeData() {
        ((DpcViewModel) ((Lazy) dpcViewModelLazy).getValue()).stateLive.observe(getViewLifecycleOwner(), new LiveDataObserver(new ResumeTask(18, this), 11));
    }

    public Bundle buildArgs() {
        // A new Bundle is made on each call, so every page owns its arguments. ADDRESS,
        // geolocation and get_pricing_only come straight from this fragment's arguments; the other
        // keys come from the current field values.
        Bundle bundle = new Bundle();
        Bundle bundle2 = getArguments();
        bundle.putString("ADDRESS", bundle2 != null ? bundle2.getString("ADDRESS") : null);

        Bundle bundle3 = getArguments();
        bundle.putParcelable("geolocation", bundle3 != null ? (GeoLocation) bundle3.getParcelable("geolocation") : null);

        bundle.putParcelable("pharmacy_locator_details", pharmacyDetails);

        bundle.putBoolean("normal_mailorder", normalMailorder);

        bundle.putBoolean("prescription_mailorder", prescriptionMailorder);

        bundle.putBoolean("from_drug_filter", fromDrugFilter);

        bundle.putString("from", from);

        bundle.putString("ndc", ndc);

        bundle.putBoolean("auto_navigate", autoNavigate);

        Bundle bundle5 = getArguments();
        // With no arguments, get_pricing_only is false, the same as when the key is absent.
        bundle.putBoolean("get_pricing_only", bundle5 != null ? bundle5.getBoolean("get_pricing_only") : false);

        return bundle;
    }

    public void setupTabs() {
        // Tab colors come from the toggle view model's SettingsRepository, and the indicator uses
        // the primary color.
        getBinding().tabLayout.setSelectedTabIndicatorColor(((SettingsRepository) ((ToggleViewModel) ((Lazy) toggleViewModelLazy).getValue()).repository).getPrimaryColor());
        // Unselected text inserts B3 after the first character of the primary hex, which turns
        // "#RRGGBB" into "#AARRGGBB" with alpha 0xB3; for example, "#336699" becomes "#B3336699".
        // A hex in any other form, such as a three-digit one, makes Color.parseColor throw.
        getBinding().tabLayout.setTabTextColors(Color.parseColor(new StringBuilder(((SettingsRepository) ((ToggleViewModel) ((Lazy) toggleViewModelLazy).getValue()).repository).getPrimaryColorHex()).insert(1, "B3").toString()), ((SettingsRepository) ((ToggleViewModel) ((Lazy) toggleViewModelLazy).getValue()).repository).getPrimaryColor());


        // Keeps up to two pages on each side of the current one alive, which is enough to hold all
        // three tabs.
        getBinding().viewPager.setOffscreenPageLimit(2);
        // Each call starts from a new adapter, so the pages are built from scratch with fresh
        // buildArgs bundles.
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(this);
        pagerAdapter = pagerFragmentAdapter;


        LocalPriceFragment localPriceFragment = new LocalPriceFragment();
        localPriceFragment.setArguments(buildArgs());
        PagerFragmentAdapter pagerFragmentAdapter2 = pagerAdapter;
        if (pagerFragmentAdapter2 != null) {
            pagerFragmentAdapter2.insert(0, localPriceFragment, "LOCAL PRICE");
        }

        DpcMailOrderFragment mailOrderPriceFragment = new DpcMailOrderFragment();
        Bundle buildArgs = buildArgs();
        mailOrderPriceFragment.setArguments(buildArgs);
        PagerFragmentAdapter pagerFragmentAdapter3 = pagerAdapter;
        if (pagerFragmentAdapter3 != null) {
            pagerFragmentAdapter3.insert(1, mailOrderPriceFragment, "MAIL ORDER PRICE");
        }


        // The savings page is added only when the DPC config doesn't suppress it; otherwise just
        // two tabs exist and index 2 is never filled.
        if (!CommonUtils2.isSavingsModuleSuppressed(((DpcViewModel) ((Lazy) dpcViewModelLazy).getValue()).config)) {

            SavingsFragment savingsFragment = new SavingsFragment();
            Bundle buildArgs2 = buildArgs();
            savingsFragment.setArguments(buildArgs2);
            PagerFragmentAdapter pagerFragmentAdapter4 = pagerAdapter;
            if (pagerFragmentAdapter4 != null) {
                pagerFragmentAdapter4.insert(2, savingsFragment, "MY SAVINGS");
            }


        }

        getBinding().viewPager.setAdapter(pagerAdapter);
        // Every rebuild goes back to the local price tab.
        getBinding().viewPager.setCurrentItem(0);
        TabLayout tabLayout = getBinding().tabLayout;
        // Detaching first stops the old mediator from also keeping this TabLayout in step with the
        // pager.
        if (tabMediator != null) {
            tabMediator.detach();
        }
        // The mediator is built against the adapter set just above, with a TabTitleCallback of
        // kind 10 to configure each tab.
        tabMediator = new TabLayoutMediator(tabLayout, getBinding().viewPager, new TabTitleCallback(10, this));
        tabMediator.attach();
        setToolbarTitle("DRUG PRICE - PHARMACIES");

        if (pageChangeCallback != null) {
            getBinding().viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new PageChangeCallback(2, this);
        getBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * The benefits view needs both visible and the canShowFutureBenefit setting, while the tab
     * layout follows visible alone. A null visible throws when unboxed.
     */
    public void setTabsVisible(Boolean visible) {
        getBinding().benefitsView.setVisibility((visible && ((SettingsRepository) ((DpcViewModel) ((Lazy) dpcViewModelLazy).getValue()).config).canShowFutureBenefit()) ? View.VISIBLE : View.GONE);
        getBinding().tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only RESULT_OK results are handled. Each known request code updates fields or pages, and any
     * other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                // Request 201 takes from_drug_filter from the extras (false when data is null) and
                // refreshes whichever pages the adapter holds. The savings page may be absent,
                // which is why each page is null-checked.
                fromDrugFilter = data != null && data.getBooleanExtra("from_drug_filter", false);
                PagerFragmentAdapter pagerFragmentAdapter = pagerAdapter;
                if (pagerFragmentAdapter != null) {
                    DpcMailOrderFragment mailOrderFragment = pagerFragmentAdapter.mailOrderPrice();
                    if (mailOrderFragment != null) {
                        mailOrderFragment.refresh();
                    }
                }
                PagerFragmentAdapter pagerFragmentAdapter2 = pagerAdapter;
                if (pagerFragmentAdapter2 != null) {
                    LocalPriceFragment localPriceFragment = pagerFragmentAdapter2.localPrice();
                    if (localPriceFragment != null) {
                        localPriceFragment.refresh();
                    }
                }
                PagerFragmentAdapter pagerFragmentAdapter3 = pagerAdapter;
                if (pagerFragmentAdapter3 != null) {
                    SavingsFragment savingsFragment = pagerFragmentAdapter3.mySavings();
                    if (savingsFragment != null) {
                        savingsFragment.refresh();
                    }
                }

            } else if (requestCode == 202) {
                // Request 202 changes flags that buildArgs writes, so the tabs are rebuilt rather
                // than just refreshed.
                normalMailorder = data != null && data.getBooleanExtra("normal_mailorder", false);
                prescriptionMailorder = data != null && data.getBooleanExtra("prescription_mailorder", false);
                fromDrugFilter = data != null && data.getBooleanExtra("from_drug_filter", false);
                setupTabs();


            } else if (requestCode == 1001) {
                // Request 1001 is passed on only to the local price page, and only when there is
                // data and the pager has an adapter.
                if (data != null && getBinding().viewPager.getAdapter() != null) {
                    PagerFragmentAdapter pagerFragmentAdapter4 = pagerAdapter;
                    if (pagerFragmentAdapter4 != null) {
                        LocalPriceFragment localPriceFragment2 = pagerFragmentAdapter4.localPrice();
                        if (localPriceFragment2 != null) {
                            localPriceFragment2.onActivityResult(requestCode, resultCode, data);
                        }
                    }

                }
            } else if (requestCode == 3301) {
                // Request 3301 redraws the tick on both benefits views: this fragment's and the
                // local price page's.
                getBinding().benefitsView.updateTickFromSettings();
                PagerFragmentAdapter pagerFragmentAdapter5 = pagerAdapter;
                if (pagerFragmentAdapter5 != null) {
                    LocalPriceFragment localFragment = pagerFragmentAdapter5.localPrice();
                    if (localFragment != null) {
                        ((DpcHomeBinding) localFragment.getBinding()).futureBenefitsView.updateTickFromSettings();
                    }
                }
                PagerFragmentAdapter pagerFragmentAdapter6 = pagerAdapter;
                if (pagerFragmentAdapter6 != null) {
                    pagerFragmentAdapter6.mailOrderPrice();
                }
            }
        }
    }
}
