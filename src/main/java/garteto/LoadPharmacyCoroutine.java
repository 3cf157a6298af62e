/*
 * Resets the pharmacy locator screen of a PharmacyLocatorFragment and then picks how to start a
 * search. create copies flag, fragment and argument into a fresh instance with a new continuation,
 * and invoke runs that copy at once with Unit. invokeSuspend does all the work without suspending
 * and returns Unit. The flag forces search defaults first; the fragment's transfer flag, the
 * argument string, the location setting and the last known location pick the remaining path, in
 * that order.
 */
package garteto;




import android.view.View;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.os.BaseBundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.gms.maps.GoogleMap;

import com.ixrilix.cpp.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * One class serves three bodies, chosen by variant. 0 resets the pharmacy locator screen, 1 starts
 * a sync once, and 2 shows the prescription list. The fields target, argument and flag carry each
 * body's inputs. Variant 2 (the prescription list's) is in LoadPharmacyCoroutineUncreated: no code in
 * the build creates it.
 */
public final class LoadPharmacyCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Set to 0 by the constructor, which create also uses, so every instance built here carries
     * variant 0.
     */
    public final int variant;
    /**
     * Cast to PharmacyLocatorFragment by create and invokeSuspend, so any other type fails there
     * with ClassCastException.
     */
    public final Object target;
    /**
     * Compared with "PharmacySearch" to pick the manual search branch; a null argument just fails
     * that comparison.
     */
    public final Object argument;
    /**
     * When true, initSearchDefaults runs before the screen is cleared.
     */
    public final boolean flag;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.variant;
        PharmacyLocatorFragment pharmacyLocatorFragment = (PharmacyLocatorFragment) this.target;
        String str = (String) this.argument;
        boolean z = this.flag;
        // Each launch gets its own instance bound to the new continuation; the scope passed as obj
        // is not kept.
        return new LoadPharmacyCoroutine(z, pharmacyLocatorFragment, str, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        if (i == 0) {
            // Both branches bind a copy to the given continuation and run its body straight away
            // with Unit as the resume value.
            return ((LoadPharmacyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
        return ((LoadPharmacyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        String str = null;
        Unit unit = Unit.INSTANCE;
        boolean z = this.flag;
        Object argument = this.argument;
        Object target = this.target;
        PharmacyLocatorFragment pharmacyLocatorFragment = (PharmacyLocatorFragment) target;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        if (z) {
            pharmacyLocatorFragment.initSearchDefaults();
        }
        // Every result surface is cleared first: both lists, their adapters, the map (only when
        // mapController is non-null) and the map views.
        pharmacyLocatorFragment.getBinding().pharmacyListVertical.setVisibility(View.GONE);
        pharmacyLocatorFragment.getBinding().pharmacyListHorizontal.setVisibility(View.GONE);
        pharmacyLocatorFragment.resetHorizontalList();
        pharmacyLocatorFragment.resetListAdapter();
        GoogleMap httpRequestExecutor = pharmacyLocatorFragment.mapController;
        if (httpRequestExecutor != null) {
            httpRequestExecutor.clear();
        }
        pharmacyLocatorFragment.hideMapViews();
        pharmacyLocatorFragment.getBinding().searchPromptView.setVisibility(View.VISIBLE);
        pharmacyLocatorFragment.hideResultViews();
        pharmacyLocatorFragment.setLocationLabel(null);
        pharmacyLocatorFragment.showGpsIcon();
        // isReset decides whether the current-location row shows; the transfer branch below sets
        // it to true for later runs.
        if (pharmacyLocatorFragment.isReset) {
            pharmacyLocatorFragment.getBinding().currentLocationView.setVisibility(View.GONE);
        } else {
            pharmacyLocatorFragment.getBinding().currentLocationView.setVisibility(View.VISIBLE);
        }
        // areEqual against Boolean.TRUE treats a null transfer flag as false, so only an explicit
        // true takes this branch.
        if (Intrinsics.areEqual(pharmacyLocatorFragment.getTransferSearchFlag(), Boolean.TRUE)) {
            // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
            pharmacyLocatorFragment.layoutManager = new LinearLayoutManager(pharmacyLocatorFragment.getContext(), 1, false);
            DividerDecoration dividerDecoration = new DividerDecoration(pharmacyLocatorFragment.getContext());
            pharmacyLocatorFragment.getBinding().pharmacyListVertical.addItemDecoration(dividerDecoration);
            pharmacyLocatorFragment.getBinding().pharmacyListVertical.setLayoutManager(pharmacyLocatorFragment.layoutManager);
            pharmacyLocatorFragment.showingList = false;
            pharmacyLocatorFragment.getBinding().listToggle.setVisibility(View.GONE);
            pharmacyLocatorFragment.showGpsIcon();
            // Because this follows showGpsIcon, the gpsIcon view ends up GONE on this path.
            pharmacyLocatorFragment.getBinding().gpsIcon.setVisibility(View.GONE);
            // A missing argument bundle leaves pharmacyName and searchLocation null instead of
            // failing.
            BaseBundle baseBundle = pharmacyLocatorFragment.getArguments();
            pharmacyLocatorFragment.pharmacyName = baseBundle != null ? baseBundle.getString("pharmacy_name") : null;
            BaseBundle baseBundle2 = pharmacyLocatorFragment.getArguments();
            if (baseBundle2 != null) {
                str = baseBundle2.getString("pharmacy_location");
            }
            pharmacyLocatorFragment.searchLocation = str;
            // Defaults and isReset are set before performLocationSearch starts, and the label is
            // updated afterwards with the values read above.
            pharmacyLocatorFragment.initSearchDefaults();
            pharmacyLocatorFragment.isReset = true;
            pharmacyLocatorFragment.getBinding().searchPromptView.setVisibility(View.GONE);
            pharmacyLocatorFragment.performLocationSearch();
            pharmacyLocatorFragment.updateLocationLabel(pharmacyLocatorFragment.searchLocation, pharmacyLocatorFragment.pharmacyName, true);
        } else if (Intrinsics.areEqual((String) argument, "PharmacySearch")) {
            pharmacyLocatorFragment.getBinding().searchContainer.setVisibility(View.VISIBLE);
            pharmacyLocatorFragment.hideResultViews();
            pharmacyLocatorFragment.resetSearchState();
        } else if (pharmacyLocatorFragment.getSearchViewModel().isLocationEnabled()) {
            pharmacyLocatorFragment.getBinding().gpsIcon.setImageResource(R.drawable.ic_gps);
            // With no last location, DrugPriceCoroutine (variant 10) is launched on the view
            // lifecycle scope with the fragment's dispatcher, and only the search box is shown.
            if (pharmacyLocatorFragment.getLocationViewModel().getLastLocation() == null) {
                CoroutineScope lifecycleScope = AppContext.getLifecycleScope(pharmacyLocatorFragment.getViewLifecycleOwner());
                CoroutineLauncher.launch(lifecycleScope, pharmacyLocatorFragment.dispatcher, null, new DrugPriceCoroutine(pharmacyLocatorFragment, null, 10), 2);
                pharmacyLocatorFragment.getBinding().searchContainer.setVisibility(View.VISIBLE);
                pharmacyLocatorFragment.hideResultViews();
            } else {
                // The postal code of the last location is used both as the visible label and as
                // displayedLocationText.
                String str2 = pharmacyLocatorFragment.getLocationViewModel().getPostalCode(pharmacyLocatorFragment.getLocationViewModel().getLastLocation());
                pharmacyLocatorFragment.setLocationLabel(str2);
                pharmacyLocatorFragment.displayedLocationText = str2;
                pharmacyLocatorFragment.getBinding().locationPrompt.setVisibility(View.GONE);
                pharmacyLocatorFragment.getBinding().gpsIcon.setVisibility(View.GONE);
                pharmacyLocatorFragment.getBinding().searchContainer.setVisibility(View.VISIBLE);
                pharmacyLocatorFragment.getBinding().filterContainer.setVisibility(View.VISIBLE);
                pharmacyLocatorFragment.setFilterContainerWidth(96);
                pharmacyLocatorFragment.performLocationSearch();
            }
        } else {
            // Location is disabled and no earlier case matched, so control passes to the manual
            // search page.
            pharmacyLocatorFragment.openPharmacySearchPage();
        }
        // Returns Unit directly; no step in this body suspends.
        return unit;
    }

    public LoadPharmacyCoroutine(boolean z, PharmacyLocatorFragment pharmacyLocatorFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.variant = 0;
        this.flag = z;
        this.target = pharmacyLocatorFragment;
        this.argument = str;
    }
}
