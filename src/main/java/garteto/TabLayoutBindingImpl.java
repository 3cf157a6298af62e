package garteto;

import android.view.View;

import android.widget.FrameLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.ixrilix.common.component.theme.revamp.ThemeTabLayoutNew;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_feedback to TabLayoutBinding: each view is found by its id. The layout
 * binds no variables, so a pass only clears the dirty flag.
 */
public final class TabLayoutBindingImpl extends TabLayoutBinding {
    public long dirtyFlags;

    public TabLayoutBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (FrameLayout) root.findViewById(R.id.container),
                (ThemeTabLayoutNew) root.findViewById(R.id.tab_layout),
                (ViewPager2) root.findViewById(R.id.pager));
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
