package garteto;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_main_fragment to FutureBenefitsTabsBinding: each view is found by its id.
 * No view reads the layout's variables, so a pass only clears the dirty flag.
 */
public final class FutureBenefitsTabsBindingImpl extends FutureBenefitsTabsBinding {
    public long dirtyFlags;

    public FutureBenefitsTabsBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                null,
                (TabLayout) root.findViewById(R.id.tabs_layout),
                (ViewPager2) root.findViewById(R.id.benefits_pager),
                (FutureBenefitsView) root.findViewById(R.id.benefits_view));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setFlag(Boolean value) {
        this.flag = value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** Rebinds the whole layout. */
    @Override
    public final void refresh() {
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
