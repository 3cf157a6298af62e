/*
 * Data binding for a drawer layout whose content is a separately bound included panel, kept in
 * step with that nested PanelHolder. Dirty state is one bit mask guarded by this object's lock.
 * Reset, pending checks and invalidation also reach into the panel, so the pair behaves as one
 * binding. Construction maps the view tree into four slots, links the panel back to this binding,
 * clears the tags used to find views, and then invalidates everything.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.ixrilix.cpp.R;

public final class HomeContentBinding extends DrawerLayoutBinding {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // The include entry and the id entry must both fit within the 4 slots that mapBindings is
        // asked to fill.
        includes = new IncludedLayouts(4);
        HomeContentBinding.includes.setIncludes(1, new String[] { "activity_home_content" }, new int[] { 2 }, new int[] { R.layout.activity_home_content });
        viewIdMap = new SparseIntArray();
        HomeContentBinding.viewIdMap.put(R.id.fl_hamburger, 3);
    }

    @Override
    public final void resetDirty() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The panel is flushed after the local flags are cleared, outside the lock.
        this.panelHolder.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if either this binding or the included panel still has work.
        return this.panelHolder.hasPendingBindings();
    }

    @Override
    public final void markDirty() {
        synchronized (this) {
            // Overwrites the mask with 2 rather than OR-ing, which replaces any bit 1 set earlier
            // by onFieldChange.
            this.dirtyFlags = 2L;
        }
        this.panelHolder.markDirty();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // Only field 0 (the included panel) with change id 0 sets bit 1 and reports true. Every
        // other change returns false, so no rebind is scheduled for it.
        if (n == 0) {
            final PanelHolder holder = (PanelHolder) o;
            if (n2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.panelHolder.setLifecycleOwner(lifecycleOwner);
    }

    public HomeContentBinding(final View view) {
        this(null, view);
    }

    public HomeContentBinding(final BindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(view, 4, includes, viewIdMap));
    }

    // Slot 0 is the root drawer, 1 the untagged holder of the include, 2 the include, 3 fl_hamburger.
    private HomeContentBinding(final BindingComponent bindingComponent, final View view, final Object[] bindings) {
        this(bindingComponent, view, (DrawerLayout) bindings[0], (RelativeLayout) bindings[3], (PanelHolder) bindings[2]);
        // The included panel schedules its rebinds through this binding.
        this.panelHolder.containingBinding = this;
        this.drawerLayout.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public HomeContentBinding(final BindingComponent bindingComponent, final View view, final DrawerLayout drawerLayout, final RelativeLayout relativeLayout, final PanelHolder panelHolder) {
        super(bindingComponent, view, drawerLayout, relativeLayout, panelHolder);
    }
}
