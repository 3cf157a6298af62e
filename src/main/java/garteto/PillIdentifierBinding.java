/*
 * Concrete data binding for a pill lookup form: it maps nine views from the layout, including an
 * embedded submit/reset binding, and tracks pending work in mDirtyFlags. Bit value 2 is set by
 * invalidateAll and makes executeBindings write the find-drug label as the submit text, and bit
 * value 1 is set when the embedded binding reports a change. Each execution clears the flags under
 * the lock, then flushes the embedded binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class PillIdentifierBinding extends AddressFormBinding3 {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags = -1L;

    public PillIdentifierBinding(View view) {
        this(view, BaseViewHolder2.mapBindings(view, 9, INCLUDES, VIEW_IDS));
    }

    private PillIdentifierBinding(View view, Object[] objArr) {
        // Slots follow INCLUDES and VIEW_IDS: 0 root, 1 embedded submit/reset binding, 2 scroll
        // view, 3 and 4 text views, 5 to 7 edit fields, 8 the progress container.
        super(null, view, (ConstraintLayout) objArr[8], (IxriLixTextInputEditText) objArr[6], (IxriLixTextInputEditText) objArr[5], (IxriLixTextInputEditText) objArr[7], (ListItemsBinding) objArr[1]);
        IxriLixTextView ixriLixTextView = (IxriLixTextView) objArr[4];
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[2];
        IxriLixTextView ixriLixTextView2 = (IxriLixTextView) objArr[3];
        // Records this binding as the embedded binding's container.
        if (this.viewModelHolder != null) {
            this.viewModelHolder.containingBinding = this;
        }
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock so changes flagged during this pass are left for
            // the next pass rather than lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((j & 2) != 0) {
            this.viewModelHolder.setSubmitText(getRoot().getResources().getString(R.string.find_drug));
        }
        this.viewModelHolder.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.viewModelHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.viewModelHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only field 0, the embedded binding, with property id 0 marks a change; anything else
        // returns false.
        if (i == 0) {
            ListItemsBinding listItemsBinding = (ListItemsBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        IncludedLayouts includes = new IncludedLayouts(9);
        INCLUDES = includes;
        // The submit/reset layout is included into the root at slot 1.
        includes.setIncludes(0, new String[]{"include_submit_reset"}, new int[]{1}, new int[]{R.layout.include_submit_reset});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.sv_pill_identifier, 2);
        sparseIntArray.put(R.id.tv_pill_identifier, 3);
        sparseIntArray.put(R.id.ixriLixTextView3, 4);
        sparseIntArray.put(R.id.edt_marking, 5);
        sparseIntArray.put(R.id.edt_color, 6);
        sparseIntArray.put(R.id.edt_shape, 7);
        sparseIntArray.put(R.id.cl_progress_bar, 8);
    }
}
