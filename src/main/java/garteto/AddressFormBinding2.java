/*
 * Binds the address-form layout: the static tables place a toolbar include and six id-tagged views
 * into a nine-slot bindings array, and the constructor casts those slots into the superclass
 * fields and keeps the toolbar binding. The dirty-flag methods keep this binding and the toolbar
 * binding in step. mDirtyFlags is guarded by this object's monitor, and each flag method forwards
 * to the toolbar after its own synchronized step.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class AddressFormBinding2 extends ViewBinding2 {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;
    public final ToolbarBinding toolbarBinding;

    static {
        // Nine slots: 0 is the root RelativeLayout, 1 the ConstraintLayout, 2 the included
        // toolbar, and 3 to 8 the id-tagged views.
        sIncludes = new IncludedLayouts(9);
        // The toolbar layout is included inside the view at slot 1, and its binding goes into slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_number, 3);
        sViewsWithIds.put(R.id.extension, 4);
        sViewsWithIds.put(R.id.type, 5);
        sViewsWithIds.put(R.id.check_primary, 6);
        sViewsWithIds.put(R.id.submit, 7);
        sViewsWithIds.put(R.id.tv_delete_address, 8);
    }

    public AddressFormBinding2(View view) {
        this(view, ViewDataBinding3.j(view, 9, sIncludes, sViewsWithIds));
    }

    private AddressFormBinding2(View view, Object[] bindings) {
        // The casts must match the slot numbers from sViewsWithIds, such as slot 3 for
        // phone_number and slot 4 for extension; a mismatch fails with ClassCastException.
        super(null, view, (ThemeCheckBox) bindings[6], (IxriLixTextInputEditText) bindings[4], (IxriLixTextInputEditText) bindings[3],
                (ThemeButton) bindings[7], (ThemeTextView) bindings[8], (Spinner) bindings[5]);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        toolbarBinding = (ToolbarBinding) bindings[2];
        if (toolbarBinding != null) {
            toolbarBinding.z = this;
        }
        // Rebinding is requested only after every field is assigned, because requestRebind reads
        // toolbarBinding.
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Own flags are cleared first, and then the toolbar's pending bindings are executed.
        toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        // Pending work in the included toolbar counts as pending for this binding too.
        if (toolbarBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Setting the flag to 1 marks the binding as needing one full pass.
            mDirtyFlags = 1L;
        }
        toolbarBinding.requestRebind();
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
}
