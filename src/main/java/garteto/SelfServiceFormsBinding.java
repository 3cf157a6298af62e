/*
 * Binding for a self-service forms screen with a toolbar include, three step indicator includes
 * and a ViewPager. The public constructor maps the layout into 11 slots once and passes them to
 * the private constructor. That constructor links each include back to this binding and then calls
 * invalidateAll. clearPendingBindings binds no values of its own; it only cascades to the four
 * includes.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixrilix.cpp.R;

public final class SelfServiceFormsBinding extends SelfServiceFormsBindingBase {
    /**
     * Slot 1 hosts the toolbar include, bound into slot 3. Slot 2 hosts three
     * include_step_indicator includes, bound into slots 4, 5 and 6. Slots 7 to 10 come from the
     * ids below.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
    public final ToolbarBinding mToolbar;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 8.
     * Bits 1, 2 and 4 come from fields 0, 1 and 2.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{3}, new int[]{R.layout.toolbar});
        sIncludes.setIncludes(2, new String[]{"include_step_indicator", "include_step_indicator", "include_step_indicator"}, new int[]{4, 5, 6}, new int[]{R.layout.include_step_indicator, R.layout.include_step_indicator, R.layout.include_step_indicator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_title, 7);
        sViewsWithIds.put(R.id.iv_step_1_divider, 8);
        sViewsWithIds.put(R.id.iv_step_2_divider, 9);
        sViewsWithIds.put(R.id.vp_self_service_forms, 10);
    }

    public SelfServiceFormsBinding(View view) {
        // mapBindings runs once, before the chained constructor, so a single mapping supplies both
        // the base views and mToolbar.
        this(view, BaseViewHolder2.mapBindings(view, 11, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once from the layout so they can be handed to the base binding.
    private SelfServiceFormsBinding(View view, Object[] bindings) {
        // Slot 2 becomes rootLayout, slots 4 to 6 the step indicators, and slot 10 the pager.
        super(null, view, (ConstraintLayout) bindings[2], (StepIndicatorViewHolder) bindings[4], (StepIndicatorViewHolder) bindings[5], (StepIndicatorViewHolder) bindings[6], (ViewPager) bindings[10]);
        rootLayout.setTag(null);
        if (stepIndicator1 != null) {
            stepIndicator1.containingBinding = this;
        }
        if (stepIndicator2 != null) {
            stepIndicator2.containingBinding = this;
        }
        if (stepIndicator3 != null) {
            stepIndicator3.containingBinding = this;
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // mToolbar has to be assigned before invalidateAll runs, because invalidateAll calls
        // mToolbar.invalidateAll().
        mToolbar = (ToolbarBinding) bindings[3];
        if (mToolbar != null) {
            mToolbar.containingBinding = this;
        }
        setRootTag(view);
        // Field initializers already ran once super returned, so this 8 overwrites the initial -1.
        invalidateAll();
    }

    @Override
    public final void clearPendingBindings() {
        synchronized (this) {
            // The bits are cleared without being read, because no value here depends on them.
            mDirtyFlags = 0;
        }
        mToolbar.executePendingBindings();
        stepIndicator1.executePendingBindings();
        stepIndicator2.executePendingBindings();
        stepIndicator3.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Short-circuits on this binding's own bits, then the toolbar, then each step indicator.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mToolbar.hasPendingBindings()) {
            return true;
        }
        if (stepIndicator1.hasPendingBindings()) {
            return true;
        }
        if (stepIndicator2.hasPendingBindings()) {
            return true;
        }
        if (stepIndicator3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        mToolbar.invalidateAll();
        stepIndicator1.invalidateAll();
        stepIndicator2.invalidateAll();
        stepIndicator3.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Field 0 sets bit 1, field 1 sets bit 2 and field 2 sets bit 4, each only for change id
        // 0. Anything else returns false.
        switch (i) {
            case 0:
                return onChangeFormStep(i2);
            case 1:
                return onChangeFormTitle(i2);
            case 2:
                StepIndicatorViewHolder stepIndicatorViewHolder = (StepIndicatorViewHolder) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public final boolean onChangeFormTitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeFormStep(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }
}
