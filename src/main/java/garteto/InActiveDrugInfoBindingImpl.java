/*
 * setVariable stores the drug for id 17, sets bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings takes and clears the flags under the lock. It then writes the drug's
 * name into the title view if either bit is set and a drug is present. The two option views and
 * the group are only found here; no binding writes them.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;

/**
 * Binds R.layout.component_mc_in_active_drug_info. Its one variable is the drug (drugInfo, variable
 * id 17, set by MCInActiveDrugInfo.setDrugInfoDetails); a rebind shows the drug's name.
 */
public final class InActiveDrugInfoBindingImpl extends InActiveDrugInfoBinding {
    /**
     * This maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the
     * root, so the array has 5 entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_drug_name, 1);
        viewIdMap.put(R.id.mcfi_make_drug_active_inactive, 2);
        viewIdMap.put(R.id.manage_field, 3);
        viewIdMap.put(R.id.group_pill_left, 4);
    }

    public MCDrugInfoData drugInfo;

    /** Bit 1 is the drug, bit 2 the full rebind. */
    public long pendingFlags = -1L;

    public InActiveDrugInfoBindingImpl(View root) {
        // The views land in bindings[1] to bindings[4] by viewIdMap, which matches the casts in
        // the constructor below.
        this(root, ViewDataBinding.mapBindings(root, 5, null, viewIdMap));
    }

    private InActiveDrugInfoBindingImpl(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (MCOptionField) bindings[2], (MCOptionField) bindings[3], (Group) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller sees the variable is not this layout's. The
        // drug is stored before the flag is set, so the requested rebind reads it.
        if (variableId == 17) {
            this.drugInfo = (MCDrugInfoData) variable;
            synchronized (this) {
                this.pendingFlags |= 1L;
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
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        MCDrugInfoData data = this.drugInfo;
        // Mask 3 covers both bits, so flags 2 after invalidateAll and flags 1 after setVariable
        // both rewrite the title. A null drug leaves the earlier text in place.
        if ((dirtyFlags & 3L) != 0L && data != null) {
            this.titleView.setText(data.getDrugName());
        }
    }
}
