/*
 * A pharmacy list screen. setupViews reads the fragment arguments to fill the search card text and
 * installs the list adapter. It then launches a location fetch coroutine on the IO dispatcher.
 * observeViewModel subscribes to two LiveData fields of a lazily created StateViewModel.
 * showPharmacies either shows a message view or reveals the list and fills the adapter, depending
 * on the response status. The adapter exists only after setupViews, so showPharmacies skips the
 * update when it is called earlier.
 */
package garteto;

import kotlin.text.StringsKt;
import android.os.Bundle;

import android.view.View;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import com.ixrilix.IxriLix;
import com.ixrilix.common.network.models.Status;
import com.ixrilix.modules.dpc.api.GeoLocation;
import com.ixrilix.modules.dpcnew.widget.DpcSearchCardWidget;
import com.ixrilix.modules.pharmacylocator.model.PharmacyData;
import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class PharmacyListFragment extends BaseFragment<DpcSearchCardHolder> {
    public ListItemAdapter adapter;
    public String fromSource;
    /**
     * A lazy value built by PharmacyListLazy with index 0, with synchronized initialization.
     */
    public final Object lazyLocation;
    /**
     * A lazy StateViewModel built by ViewModelInitializer from an owner producer, created without
     * synchronization and cast back to Lazy at each use.
     */
    public final Object viewModelLazy;

    public PharmacyListFragment() {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.lazyLocation = LazyKt.lazy(lazyThreadSafetyMode, new PharmacyListLazy(this, 0));
        LazyKt.lazy(lazyThreadSafetyMode, new PharmacyListLazy(this, 1));
        PharmacyListLazy ownerProducer = new PharmacyListLazy(this, 2);
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProducer, 9));
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.cp_list_fragment;
    }

    @Override
    public final void setupViews() {
        String str;
        String drugNameText;
        Bundle bundle = getArguments();
        GeoLocation geoLocation = null;
        // Each argument read yields null when the fragment has no arguments bundle.
        this.fromSource = bundle != null ? bundle.getString("from") : null;
        Bundle bundle2 = getArguments();
        String string = bundle2 != null ? bundle2.getString("ADDRESS") : null;
        Bundle bundle3 = getArguments();
        if (bundle3 != null) {
            geoLocation = (GeoLocation) bundle3.getParcelable("MORE LOCATIONS");
        }
        Bundle bundle4 = getArguments();
        String string2 = bundle4 != null ? bundle4.getString("pharmacy_selected") : null;
        // A blank or missing selected pharmacy leaves the prefix empty. Otherwise a value such as
        // "Oak Pharmacy" becomes "Oak Pharmacy near ".
        if (string2 == null || StringsKt.isBlank(string2)) {
            str = "";
        } else {
            str = string2.concat(" near ");
        }
        DpcSearchCardWidget dpcSearchCardWidget = getBinding().searchCard;
        // With a GeoLocation, the zipcode argument is tried first, and the address is used only if
        // that concat returns null. Without a GeoLocation, the address is used directly.
        if (geoLocation != null) {
            Bundle bundle5 = getArguments();
            drugNameText = StringFormatter.concat(str, bundle5 != null ? bundle5.getString("zipcode") : null);
            if (drugNameText == null) {
                drugNameText = StringFormatter.concat(str, string);
            }
        } else {
            drugNameText = StringFormatter.concat(str, string);
        }
        dpcSearchCardWidget.setDrugNameText(drugNameText);
        getBinding().searchCard.setRootClickListener(new ClickHandler2(3, this));
        // The list stays hidden until showPharmacies receives a 200 status.
        getBinding().recyclerView.setVisibility(View.GONE);
        // The adapter gets the source value and a LambdaBridge(1, this) callback, and
        // showPharmacies later feeds it results.
        this.adapter = new ListItemAdapter(this.fromSource, new LambdaBridge(1, this));
        getBinding().recyclerView.setAdapter(this.adapter);
        String fromSource = this.fromSource;
        // Both paths log a geocode_latlng event when only an address is given and it is not yet
        // geocoded, and then launch the fetch. They differ only in the LocationFetchContinuation
        // index: 0 for the LOCAL PHARMACIES source and 1 otherwise.
        if (fromSource != null && fromSource.equals("LOCAL PHARMACIES")) {
            if (geoLocation == null && string != null) {
                IxriLix ixriLix = IxriLix.instance;
                if (!AppContext.getInstance().isAddressGeocoded(string)) {
                    AnalyticsTracker.trackEvent(this, "geocode_latlng", null, "DPC(MY SAVINGS) - CHANGE PHARMACY", 2);
                }
            }
            // The coroutine runs in a new scope on the IO dispatcher, with no job tied to the
            // fragment. The return stops the second launch from also running.
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new LocationFetchContinuation(string, geoLocation, string2, this, null, 0), 3);
            return;
        }
        if (geoLocation == null && string != null) {
            IxriLix ixriLix = IxriLix.instance;
            if (!AppContext.getInstance().isAddressGeocoded(string)) {
                AnalyticsTracker.trackEvent(this, "geocode_latlng", null, "DPC(MY SAVINGS) - CHANGE PHARMACY", 2);
            }
        }
        CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new LocationFetchContinuation(string, geoLocation, string2, this, null, 1), 3);
    }

    @Override
    public final void observeViewModel() {
        // Either LiveData field may be null and is then skipped. Observers bind to the view
        // lifecycle owner, so they stop receiving updates when the view is destroyed.
        LiveData listData = ((StateViewModel) ((Lazy) this.viewModelLazy).getValue()).firstObserver;
        if (listData != null) {
            // PharmacyListObserver index 1 handles firstObserver, and index 0 handles
            // secondObserver.
            listData.observe(getViewLifecycleOwner(), new LiveDataObserver(new PharmacyListObserver(this, 1), 3));
        }
        LiveData searchData = ((StateViewModel) ((Lazy) this.viewModelLazy).getValue()).secondObserver;
        if (searchData != null) {
            searchData.observe(getViewLifecycleOwner(), new LiveDataObserver(new PharmacyListObserver(this, 0), 3));
        }
    }

    public final void showPharmacies(PharmacyListResponse response) {
        Status status;
        Integer code = null;
        // A null response or a null status leaves code null, which leads to the error path below.
        if (response != null && (status = response.getStatus2()) != null) {
            code = status.getCode();
        }
        // Any code other than 200, including a missing one, shows textView and leaves the list
        // hidden.
        if (code == null || code.intValue() != 200) {
            getBinding().textView.setVisibility(View.VISIBLE);
            return;
        }
        getBinding().recyclerView.setVisibility(View.VISIBLE);
        ListAdapter2 listAdapter2 = this.adapter;
        // When data is null, q receives null instead of a result list.
        if (listAdapter2 != null) {
            PharmacyData data = response.getData();
            listAdapter2.q(data != null ? data.getPharmacyLocateResult() : null);
        }
    }
}
