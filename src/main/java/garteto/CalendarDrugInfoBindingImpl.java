/*
 * Maps the layout's tagged views to slots once and hands them to the base class. It then keeps one
 * dirty-flag word under the binding's lock: setVariable marks the drug, invalidateAll marks a full
 * rebind, and executeBindings reads and clears the word before writing. Only the drug line is
 * written here.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;

/**
 * Binds R.layout.component_mc_calender_drug_info. Its one variable is the dose's drug (mData,
 * variable id 17, set by MCCalendarDrugInfo.setDrugInfoDetails); a rebind shows the drug's name on
 * the drug line.
 */
public final class CalendarDrugInfoBindingImpl extends CalendarDrugInfoBinding {
    /**
     * Slot numbers per view id. Slot 0 is the root, so the ten views take slots 1 to 10, matching
     * the array indexes the private constructor reads.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.active_info_view, 1);
        viewIdMap.put(R.id.calendar_info_view, 2);
        viewIdMap.put(R.id.schedule_info_view, 3);
        viewIdMap.put(R.id.drug_info_view, 4);
        viewIdMap.put(R.id.time_label_view, 5);
        viewIdMap.put(R.id.time_view, 6);
        viewIdMap.put(R.id.take_field, 7);
        viewIdMap.put(R.id.skip_field, 8);
        viewIdMap.put(R.id.reschedule_field, 9);
        viewIdMap.put(R.id.manage_field, 10);
    }

    public MCDrugInfoData mData;

    /** Bit 1 is the drug, bit 2 the full rebind. */
    public long mDirtyFlags = -1L;

    public CalendarDrugInfoBindingImpl(View root) {
        // 11 is the slot count: the root plus the ten mapped views.
        this(root, ViewDataBinding.mapBindings(root, 11, null, viewIdMap));
    }

    private CalendarDrugInfoBindingImpl(View root, Object[] bindings) {
        super(null, root, (View) bindings[1], (View) bindings[2], (View) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (MCOptionField) bindings[7], (MCOptionField) bindings[8],
                (MCOptionField) bindings[9], (MCOptionField) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ors in 2, replacing any pending bits. Bit 2 alone still
            // passes the 3L mask in executeBindings, so the drug line is rewritten.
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
        // Any other variable id is refused and leaves the flags untouched.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MCDrugInfoData data = this.mData;
        // Mask 3 covers bit 1 (drug set) and bit 2 (full rebind). A null drug skips the write, so
        // after setVariable(17, null) the line keeps its previous text.
        if ((dirtyFlags & 3L) != 0L && data != null) {
            this.drugInfoView.setText(data.getDrugName());
        }
    }
}
