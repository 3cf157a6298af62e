/*
 * Binds an address-form layout. The static tables tell mapBindings which of 15 view slots holds
 * the included toolbar and which ids fill the rest. The private constructor then passes those
 * slots to the superclass. No variables are bound, so executeBindings only clears the dirty flag
 * and runs the toolbar's pending bindings. hasPendingBindings and invalidateAll combine this
 * binding's own flag with the toolbar's state.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextView;

public final class AddressFormBinding extends ActivityAddressBinding {

    public final ToolbarBinding includedToolbar;
    /**
     * Starts at -1, so the binding counts as dirty before invalidateAll sets it to 1.
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;
    public static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the LinearLayout, hosts the toolbar layout, whose binding lands in slot 2.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{com.ixrilix.cpp.R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to its slot in the Object array. Slots 0 and 1 are found by tag, and slot 2
        // is the toolbar.
        sparseIntArray.put(com.ixrilix.cpp.R.id.address1, 3);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.address2, 4);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.city, 5);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.state, 6);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.zip, 7);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.type, 8);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.start_date, 9);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.end_date, 10);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.check_shipping_primary, 11);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.check_biling_primary, 12);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.tv_delete_address, 13);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.submit, 14);
    }

    public AddressFormBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 15, sIncludes, sViewsWithIds));
    }

    private AddressFormBinding(View view, Object[] objArr) {
        // The order follows the superclass parameters, not slot numbers: slot 12 comes before 11,
        // and 10 before 9. Reordering these arguments would hand the superclass the wrong views.
        super(null, view, (IxriLixTextInputEditText) objArr[3], (IxriLixTextInputEditText) objArr[4], (ThemeCheckBox) objArr[12], (ThemeCheckBox) objArr[11], (IxriLixTextInputEditText) objArr[5], (IxriLixTextInputEditText) objArr[10], (IxriLixTextInputEditText) objArr[9], (IxriLixTextInputEditText) objArr[6], (ThemeButton) objArr[14], (ThemeTextView) objArr[13], (Spinner) objArr[8], (IxriLixTextInputEditText) objArr[7]);
        ((RelativeLayout) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        this.includedToolbar = (ToolbarBinding) objArr[2];
        if (this.includedToolbar != null) {
            // Stores this binding in the toolbar binding's z field.
            this.includedToolbar.z = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.includedToolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.includedToolbar.invalidateAll();
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so no change ever marks this binding dirty.
        return false;
    }
}
