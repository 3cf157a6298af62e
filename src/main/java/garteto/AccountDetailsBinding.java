/*
 * Data-binding class for an account details screen. It maps the inflated view tree into eleven
 * slots and passes the text views, spinner, container and buttons to its superclass. It also wires
 * in an included toolbar binding. executeBindings sets no view values itself, so the dirty state
 * is a single flag. Invalidation, pending checks and execution each act on that flag and then
 * forward to the toolbar binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class AccountDetailsBinding extends AccountDetailsBaseBinding {
    /**
     * Slot 1, the inner RelativeLayout, holds the "toolbar" include, which is placed into slot 2
     * using R.layout.toolbar.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slot indices; the private constructor casts slots 3 to 10 to their widget
     * types.
     */
    public static final SparseIntArray ID_TO_INDEX;

    public long dirtyFlags;
    public final ToolbarBinding toolbarBinding;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(11);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_TO_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.first_name, 3);
        sparseIntArray.put(R.id.last_name, 4);
        sparseIntArray.put(R.id.email_address, 5);
        sparseIntArray.put(R.id.access_ends_on, 6);
        sparseIntArray.put(R.id.new_duration, 7);
        sparseIntArray.put(R.id.cta_container, 8);
        sparseIntArray.put(R.id.submit, 9);
        sparseIntArray.put(R.id.cancel, 10);
    }

    public AccountDetailsBinding(View root) {
        this(root, BaseViewHolder2.mapBindings(root, 11, INCLUDES, ID_TO_INDEX));
    }

    private AccountDetailsBinding(View root, Object[] bindings) {
        super(null, root, (IxriLixTextView) bindings[6], (ThemeTextView) bindings[10], (LinearLayout) bindings[8], (IxriLixTextView) bindings[5], (IxriLixTextView) bindings[3], (IxriLixTextView) bindings[4], (Spinner) bindings[7], (ThemeButton) bindings[9]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 1.
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        // Setting containingBinding ties the included toolbar binding to this one when the include
        // was found.
        if (toolbarBinding != null) {
            toolbarBinding.containingBinding = this;
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared here; the rest of the work is the toolbar's own pending
            // bindings.
            dirtyFlags = 0L;
        }
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's flag is set or the toolbar still has work.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        this.toolbarBinding.invalidateAll();
        // The flag and the toolbar are marked dirty before the rebind is requested.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }
}
