/*
 * Data binding for a prescription row layout. The constructor maps the view tree into 16 slots,
 * passes the row's text views and layouts to DrugRowViewHolder, and keeps an included toolbar
 * binding in slot 2. The row binds nothing of its own, so its dirty flag only tracks invalidation.
 * Its pending, invalidate and execute calls are each also forwarded to the toolbar binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixTextView;

public final class PrescriptionItemBinding2 extends DrugRowViewHolder {
    /**
     * Describes include tags for all 16 slots; only the toolbar include is registered below.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(16);
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1L;
    public final ToolbarBinding toolbarBinding;

    static {
        // The toolbar layout is included inside the view at slot 1, and its binding lands in slot
        // 2.
        includedLayouts.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{com.ixrilix.cpp.R.layout.toolbar});
        // Slots 3 to 15 are found by view id, while slots 0 and 1 are the two RelativeLayout
        // containers.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(com.ixrilix.cpp.R.id.label_name, 3);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.fill_date, 4);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.dosage_layout, 5);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.pharmacy_layout, 6);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.pharmacy_name, 7);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.pharmacy_phone, 8);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.address_item_line1_container, 9);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.address_item_line1_label, 10);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.address_item_line1, 11);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.address_item_line2_container, 12);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.address_item_line2_label, 13);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.address_item_line2, 14);
        viewIdToIndex.put(com.ixrilix.cpp.R.id.amounts_layout, 15);
    }

    public PrescriptionItemBinding2(View view) {
        this(view, BaseViewHolder2.mapBindings(view, 16, includedLayouts, viewIdToIndex));
    }

    private PrescriptionItemBinding2(View view, Object[] bindings) {
        // The argument order must match the superclass constructor, and a slot cast to the wrong
        // view type throws ClassCastException.
        super(null, view, (IxriLixTextView) bindings[11], (IxriLixTextView) bindings[10], (IxriLixTextView) bindings[14], (LinearLayout) bindings[12], (IxriLixTextView) bindings[13], (LinearLayout) bindings[15], (LinearLayout) bindings[5], (IxriLixTextView) bindings[4], (IxriLixTextView) bindings[3], (LinearLayout) bindings[6], (IxriLixTextView) bindings[7], (IxriLixTextView) bindings[8]);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        if (this.toolbarBinding != null) {
            // Links the toolbar binding back to this one as its containing binding.
            this.toolbarBinding.containingBinding = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding and the toolbar dirty, then schedules the rebind.
            this.dirtyFlags = 1L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears this binding's flag first, then lets the toolbar bind anything it has
            // pending.
            this.dirtyFlags = 0L;
        }
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // This binding observes no fields, so every field change is refused.
        return false;
    }
}
