/*
 * Data-binding class for a picker layout with an included title row and two WheelView wheels. One
 * dirty-flag word, guarded by synchronizing on this, records pending work. invalidateAll sets it
 * to 2, a change signal from the included binding ORs in 1, and executeBindings clears it before
 * running the included binding's pending bindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.WheelView;
import com.ixrilix.cpp.R;

public final class IncludePickerBinding extends WheelPickerCycleBinding {
    /**
     * Six view slots: slot 0 includes the title layout at index 1, and the static block maps four
     * more ids to indices 2 to 5.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.containerTitle.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists when this binding's flags are nonzero or when the included title
            // binding has work of its own.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.containerTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.containerTitle.invalidateAll();
        m();
    }

    static {
        sIncludes.setIncludes(0, new String[]{"include_picker_title"}, new int[]{1}, new int[]{R.layout.include_picker_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_every_label, 2);
        sparseIntArray.put(R.id.wv_count, 3);
        sparseIntArray.put(R.id.wv_day_week_month, 4);
        sparseIntArray.put(R.id.glStart, 5);
    }

    public IncludePickerBinding(DataBindingComponent bindingComponent, View view, IncludePrescriptionSortBinding includePrescriptionSortBinding, WheelView wheelView, WheelView wheelView2) {
        super(bindingComponent, view, includePrescriptionSortBinding, wheelView, wheelView2);
    }

    // The mapper's constructor: the included title row and the two wheels, found by their ids.
    public IncludePickerBinding(View view) {
        this(null, view, new IncludePrescriptionSortBinding(view.findViewById(R.id.container_title)), view.findViewById(R.id.wv_count), view.findViewById(R.id.wv_day_week_month));
        // Sets this binding as the containing binding of the included title binding before the
        // first invalidateAll.
        this.containerTitle.containingBinding = this;
        view.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only field 0 with change id 0 marks this binding dirty; every other combination returns
        // false and leaves the flags unchanged.
        if (i != 0) {
            return false;
        }
        IncludePrescriptionSortBinding includePrescriptionSortBinding = (IncludePrescriptionSortBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
