/*
 * Builds the my-pharmacy card. It binds the layout to a lazily created AccountViewModel, starts
 * observing that model's state in the view lifecycle scope, asks the model to load the pharmacy,
 * and wires the card's toggle and four action buttons. The static updatePharmacyPhone inspects a
 * loaded response and hides the card's content when no usable phone number is found.
 */
package garteto;

import android.view.View;
import com.ixrilix.modules.dpc.api.Contact;
import com.ixrilix.modules.dpc.api.PharmacyInfo;
import com.ixrilix.modules.dpc.api.Phone;
import com.ixrilix.modules.dpc.api.SearchPharmacyResponse;
import com.ixrilix.modules.pharmacylocator.model.GetMyPharmacyDataModel;
import com.ixrilix.modules.pharmacylocator.model.GetMyPharmacyResponseModel;

import java.util.List;

public final class PharmacyFragment extends BaseFragment<PharmacyLayoutBinding> {
    public String pharmacyPhone;
    public final Object viewModelLazy;

    public PharmacyFragment() {
        LazyProvider lazyProvider = new LazyProvider(6, this);
        // The view model is created on the first getViewModel call, not in the constructor.
        this.viewModelLazy = LazyKt.lazy(LazyMode.NONE, new LazyInitializer2(this, lazyProvider, 11));
    }

    public final AccountViewModel getViewModel() {
        return (AccountViewModel) ((kotlin.Lazy) this.viewModelLazy).getValue();
    }

    /**
     * Walks response, data, search response and pharmacy info, treating a null at any step as no
     * list. It leaves the view alone only when the first pharmacy entry has a geo location and a
     * non-null phone number. In every other case, such as a null response, an empty list or a
     * first entry without a phone, contentView is hidden. Entries after the first are never looked
     * at.
     */
    public static final void updatePharmacyPhone(PharmacyFragment pharmacyFragment, GetMyPharmacyResponseModel getMyPharmacyResponseModel) {
        List pharmacyInfo;
        GetMyPharmacyDataModel data;
        SearchPharmacyResponse searchPharmacyResponse;
        if (getMyPharmacyResponseModel != null && (data = getMyPharmacyResponseModel.getData()) != null && (searchPharmacyResponse = data.getSearchPharmacyResponse()) != null) {
            pharmacyInfo = searchPharmacyResponse.getPharmacyInfo();
        } else {
            pharmacyInfo = null;
        }
        List list = pharmacyInfo;
        if (list != null && !list.isEmpty() && ((PharmacyInfo) list.get(0)).getGeoLocation() != null) {
            Contact contact = ((PharmacyInfo) list.get(0)).getContact();
            String str = null;
            if (contact != null) {
                Phone phone = contact.getPhone();
                if (phone != null) {
                    str = phone.getPhoneNumber();
                }
            }
            if (str != null) {
                return;
            }
        }
        // Hiding uses GONE, so the content also gives up its layout space.
        pharmacyFragment.getBinding().contentView.setVisibility(View.GONE);
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.dashboard_my_pharmacy;
    }

    @Override
    public final void setupViews() {
        PharmacyLayoutBinding binding = getBinding();
        getViewModel();
        // The binding is PharmacyLayoutBinding, the class the mapper gives dashboard_my_pharmacy.
        PharmacyLayoutBinding dashboardMyPharmacyBinding = binding;
        // Dereferencing the binding makes a null binding fail here, before the view model is
        // assigned.
        dashboardMyPharmacyBinding.getClass();
        dashboardMyPharmacyBinding.viewModel = getViewModel();
        // The dirty bit is set under the binding's own lock and before requestRebind, so the
        // rebind sees the view model change.
        synchronized (dashboardMyPharmacyBinding) {
            dashboardMyPharmacyBinding.dirtyFlags |= 2;
        }
        dashboardMyPharmacyBinding.notifyPropertyChanged(145);
        dashboardMyPharmacyBinding.requestRebind();
    }

    @Override
    public final void observeViewModel() {
        CoroutineLauncher.launch(AppContainer.scopeOf(getViewLifecycleOwner()), null, null, new ObserveStateCoroutine(this, null, 28), 3);
        // The card's reply: the member's pharmacy, loaded each time the card is built.
        getViewModel().loadMyPharmacy();
    }

    @Override
    public final void setupListeners() {
        // Each action view gets its own MyPharmacyClickListener, told apart by the index 0 to 3
        // passed along with the fragment.
        getBinding().checkableView.setOnCheckedChangeListener(new CheckedChangeHandler(7, this));
        getBinding().includedLayout.firstActionView.setOnClickListener(new MyPharmacyClickListener(this, 0));
        getBinding().includedLayout.secondActionView.setOnClickListener(new MyPharmacyClickListener(this, 1));
        getBinding().includedLayout.thirdActionView.setOnClickListener(new MyPharmacyClickListener(this, 2));
        getBinding().includedLayout.fourthActionView.setOnClickListener(new MyPharmacyClickListener(this, 3));
    }
}
