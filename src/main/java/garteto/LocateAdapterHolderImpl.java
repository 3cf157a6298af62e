package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

/**
 * Binds R.layout.pharmacy_locator_list_item_detail. Each view is found by its id; the root is the
 * card. The variables are kept for the card's views; none is bound to a view expression.
 */
public class LocateAdapterHolderImpl extends LocateAdapterHolder {
    public long dirtyFlags;

    public LocateAdapterHolderImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root, root.findViewById(R.id.iv_my_pharmacy), root.findViewById(R.id.tv_preferred_pharmacy), root.findViewById(R.id.tv_pharmacy_distance), root.findViewById(R.id.tv_address_line_1), root.findViewById(R.id.tv_address_line_2), root.findViewById(R.id.tv_county), root.findViewById(R.id.tv_pharmacy_phone), root.findViewById(R.id.tv_pharmacy_website), root.findViewById(R.id.tv_today_hours), root.findViewById(R.id.tv_directions));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.loading = loading;
        requestRebind();
    }

    @Override
    public final void setEmpty(Boolean empty) {
        this.empty = empty;
        requestRebind();
    }

    @Override
    public final void setError(Boolean error) {
        this.error = error;
        requestRebind();
    }

    @Override
    public final void setLocateResult(PharmacyLocateResult locateResult) {
        this.locateResult = locateResult;
        requestRebind();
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
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
