package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds a medicine chest row (R.layout.item_mc_calendar_row, item_mc_active_row,
 * item_mc_inactive_row): the row's drug info view, found by its id. The layouts bind no variables.
 */
public class MCDrugRowBinding extends x77 {
    public final View drugInfo;
    public long dirtyFlags;

    public MCDrugRowBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.drugInfo = root.findViewById(R.id.mc_drug_info);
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
    }
}
