/*
 * Binds the navigation layout with a bottom navigation bar, a content frame and an included
 * toolbar, forwarding lifecycle, invalidation and pending-binding checks to the toolbar binding.
 * Dirty flag bits decide which of the two views are made visible when bindings run.
 */
package garteto;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import com.ixrilix.common.component.theme.ThemeBottomNavigationView;
import com.ixrilix.cpp.R;

public final class NavigationLayoutBinding extends PanelHolder {

    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public final ToolbarBinding toolbarLayout;
    public long dirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(5);
        INCLUDED_LAYOUTS = includedLayouts;
        // Container slot 1 holds the toolbar include, placed in slot 4.
        includedLayouts.setIncludes(1,
                new String[]{"toolbar"},
                new int[]{4},
                new int[]{R.layout.toolbar});
    }

    public NavigationLayoutBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, INCLUDED_LAYOUTS, null));
    }

    private NavigationLayoutBinding(
            View view,
            Object[] args
    ) {
        // Slot 3 is the bottom navigation bar and slot 2 the content frame.
        super(null, view, (ThemeBottomNavigationView) args[3], (FrameLayout) args[2]);
        dirtyFlags = -1;
        bottomNavigationView.setTag(null);
        contentFrame.setTag(null);
        ((CoordinatorLayout) args[0]).setTag(null);
        ((ConstraintLayout) args[1]).setTag(null);
        toolbarLayout = (ToolbarBinding) args[4];
        if (toolbarLayout != null) toolbarLayout.mContainingBinding = this;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are copied and cleared under the lock, so changes made while binding runs mark the
        // binding dirty again.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        long masked;
        masked = flags & 5;
        if (masked != 0 && masked != 0) flags |= 8;
        masked = flags & 6;
        if (masked != 0 && masked != 0) flags |= 32;
        // A flag value with 2 or 4 set shows the bar, one with 1 or 4 set shows the frame; after
        // invalidateAll the flags equal 4, and since 4 & 6 and 4 & 5 are both 4, both views are
        // made visible. Neither view is hidden here.
        if ((flags & 6) != 0) bottomNavigationView.setVisibility(View.VISIBLE);
        if ((flags & 5) != 0) contentFrame.setVisibility(View.VISIBLE);
        toolbarLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        if (toolbarLayout.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object o) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding receives the same lifecycle owner as this binding.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }
}
