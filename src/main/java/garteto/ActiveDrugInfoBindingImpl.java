/*
 * Binds the active drug card: the public constructor maps the root and its eight views into slots,
 * the private one hands those views to ActiveDrugInfoBinding2, and setVariable and invalidateAll
 * set dirty bits under the object's lock, which executeBindings takes and clears before it writes
 * the drug name.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;
import com.ixrilix.modules.medicinechest.views.component.MCSpecificDayField;

/**
 * Binds R.layout.component_mc_active_drug_info. Its one variable is the drug (mData, variable id
 * 17, set by MCActiveDrugInfo.setDrugInfoDetails); a rebind shows the drug's name.
 */
public final class ActiveDrugInfoBindingImpl extends ActiveDrugInfoBinding2 {
    /**
     * Layout id to slot in the array mapBindings fills; slots 1 to 8 reach the superclass
     * constructor in this order.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.active_header_view, 1);
        viewIdMap.put(R.id.active_footer_view, 2);
        viewIdMap.put(R.id.drug_name_view, 3);
        viewIdMap.put(R.id.manage_field, 4);
        viewIdMap.put(R.id.schedule_label_view, 5);
        viewIdMap.put(R.id.schedule_time_view, 6);
        viewIdMap.put(R.id.specific_day_field, 7);
        viewIdMap.put(R.id.pill_left_view, 8);
    }

    public MCDrugInfoData mData;

    /** Bit 1 is the drug, bit 2 the full rebind. */
    public long mDirtyFlags = -1L;

    public ActiveDrugInfoBindingImpl(View root) {
        // 9 slots: the root at 0 plus the eight mapped views.
        this(root, ViewDataBinding.mapBindings(root, 9, null, viewIdMap));
    }

    private ActiveDrugInfoBindingImpl(View root, Object[] bindings) {
        super(null, root, (View) bindings[1], (View) bindings[2], (TextView) bindings[3], (MCOptionField) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (MCSpecificDayField) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, so a pending drug bit is dropped, but bit 2 alone still
            // passes executeBindings' mask of 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 17) {
            this.mData = (MCDrugInfoData) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(17);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setVariable arriving mid-bind
        // sets bit 1 again and is bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MCDrugInfoData data = this.mData;
        // Mask 3 takes either bit: flags are 2 after construction and 3 once the drug is set.
        // While no drug is set, the name text is left unchanged.
        if ((dirtyFlags & 3L) != 0L && data != null) {
            this.drugNameView.setText(data.getDrugName());
        }
    }
}
