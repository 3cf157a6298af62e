/*
 * Binds the dashboard's my-pharmacy card, whose text is the member's pharmacy. The constructor
 * finds the views, moves the binding onto the root and calls invalidateAll. That sets the dirty
 * flag and asks for a rebind. executeBindings then clears the flag and writes the first pharmacy
 * of the view model's reply into contentView.
 */
package garteto;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PharmacyAddress;
import com.ixrilix.modules.dpc.api.PharmacyInfo;
import com.ixrilix.modules.pharmacylocator.model.GetMyPharmacyResponseModel;

/**
 * Binds R.layout.dashboard_my_pharmacy. Each view is found by its id; the card's view model
 * (PharmacyFragment sets it) gives contentView the member's pharmacy: its name and address.
 */
public class PharmacyLayoutBinding extends ViewDataBinding {
    public final View contentView;
    public final CheckBox checkableView;
    public final PharmacyActionsBinding includedLayout;
    public long dirtyFlags;
    /**
     * Assigning this field does not mark the binding dirty; the card shows the new model only
     * after invalidateAll or another rebind.
     */
    public AccountViewModel viewModel;

    public PharmacyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.contentView = root.findViewById(R.id.content_view);
        this.checkableView = root.findViewById(R.id.checkable_view);
        this.includedLayout = new PharmacyActionsBinding(root.findViewById(R.id.included_layout));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Reads the live data's current value once per pass; this class registers no observer, so
        // a later reply shows only on the next pass.
        GetMyPharmacyResponseModel reply = viewModel != null ? viewModel.getMyPharmacyResponse().getValue() : null;
        // Any missing level returns early, so contentView keeps whatever text it had.
        if (reply == null || reply.getData() == null || reply.getData().getSearchPharmacyResponse() == null) return;
        java.util.List<PharmacyInfo> pharmacies = reply.getData().getSearchPharmacyResponse().getPharmacyInfo();
        if (pharmacies == null || pharmacies.isEmpty()) return;
        // Only the first pharmacy of the list is shown.
        PharmacyInfo pharmacy = pharmacies.get(0);
        PharmacyAddress address = pharmacy.getContact() != null ? pharmacy.getContact().getAddress() : null;
        // With no address only the name shows. Otherwise it is name, street, then "City, ST 12345"
        // on three lines. A null name prints as "null" through string concatenation.
        String name = pharmacy.getPharmacyIdent() != null ? pharmacy.getPharmacyIdent().getName() : null;
        ((TextView) contentView).setText(address == null ? name : name + "\n" + address.getStreetAddress() + "\n"
                + address.getCity() + ", " + address.getState() + " " + address.getPostalCode());
    }
}
