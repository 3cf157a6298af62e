package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_ic_pharmacy. Each view is found by its id; the layout binds no variables.
 */
public class DpcIcPharmacyBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;
    public final View rootView;
    public final TextView tvMyPharmacy;
    public final TextView tvMailOrder;

    static {
        VIEW_IDS.put(R.id.tv_my_pharmacy, 1);
        VIEW_IDS.put(R.id.tv_mail_order, 2);
    }

    public DpcIcPharmacyBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // The badges of the pharmacy card: my pharmacy and mail order.
        Object[] views = mapBindings(root, 3, null, VIEW_IDS);
        this.rootView = root;
        this.tvMyPharmacy = (TextView) views[1];
        this.tvMailOrder = (TextView) views[2];
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
