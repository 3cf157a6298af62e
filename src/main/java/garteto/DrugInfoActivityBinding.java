package garteto;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.drug_info_activity. Each view is found by its id; the layout binds no variables.
 */
public class DrugInfoActivityBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public long dirtyFlags;

    public DrugInfoActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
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
