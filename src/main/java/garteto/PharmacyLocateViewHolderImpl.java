package garteto;

import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

/**
 * Binds R.layout.pharmacy_locator_list_item to AbstractPharmacyLocateViewHolder: each view is found
 * by its id; the root is the card. A pass writes the stored result into the item's texts through
 * the shared pharmacy binders and shows the favorite and open marks from their states.
 */
public final class PharmacyLocateViewHolderImpl extends AbstractPharmacyLocateViewHolder {
    public long dirtyFlags;

    public PharmacyLocateViewHolderImpl(BindingComponent bindingComponent, View root) {
        // The item's header is no separate layout here, so no header binding is made.
        super(bindingComponent, root, root.findViewById(R.id.btn_pharmacy_action), root.findViewById(R.id.card_view), null, root.findViewById(R.id.iv_my_pharmacy), root.findViewById(R.id.tv_pharmacy_name), root.findViewById(R.id.tv_address_line_2), root.findViewById(R.id.tv_address_line_1), root.findViewById(R.id.tv_pharmacy_status), root.findViewById(R.id.tv_today_hours), root.findViewById(R.id.tv_pharmacy_phone), root.findViewById(R.id.tv_pharmacy_distance), root.findViewById(R.id.tv_directions), root.findViewById(R.id.tv_distance_unit), root.findViewById(R.id.tv_favorite));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void bindResult(PharmacyLocateResult result) {
        this.pharmacyLocateResult = result;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final void setFavoriteState(Boolean favorite) {
        this.favoriteState = favorite;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public final void setOpenState(Boolean open) {
        this.openState = open;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public final void setPreferredState(Boolean preferred) {
        this.preferredState = preferred;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public final void bindContent() {
        PharmacyLocateResult result = this.pharmacyLocateResult;
        if (result != null) {
            PharmacyIdentity identity = result.getPharmacyIdentity();
            this.titleView.setText(identity != null ? identity.getPharmacyName() : null);
        }
        PharmacyViewBinder.setStreetAddress(this.addressView, result);
        PharmacyViewBinder.setCityStateZip(this.subtitleView, result);
        PharmacyViewBinder.setHoursText(this.hoursView, result);
        PharmacyViewBinder.setPhone(this.phoneView, result);
        PharmacyViewBinder.setDistance(this.distanceView, result);
        // A null state shows as false.
        this.favoriteView.setVisibility(unboxBoolean(this.favoriteState) ? View.VISIBLE : View.GONE);
        this.statusView.setVisibility(unboxBoolean(this.openState) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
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
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if (flags != 0) {
            bindContent();
        }
    }
}
