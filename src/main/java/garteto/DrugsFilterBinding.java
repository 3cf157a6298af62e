/*
 * Binds a filter layout holding an apply button, an included toolbar and three sections (drugs,
 * pharmacies, physician), each made of a header layout, a toggle icon and a RecyclerView.
 * ViewDataBinding.mapBindings fills one array whose slots come from INCLUDES and sViewsWithIds,
 * and the constructor casts and hands those slots to the superclass. The only state kept here is
 * one dirty flag. executeBindings, hasPendingBindings and invalidateAll each also reach into the
 * included toolbar binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.theme.ThemeButton;

public final class DrugsFilterBinding extends ThreeSectionBinding {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ToolbarBinding toolbar;

    static {
        // The 13 here and in ViewDataBinding.mapBindings covers objArr indices 0 through 12 read by the constructor.
        INCLUDES = new IncludedLayouts(13);
        // The view in slot 1 includes the toolbar layout under the tag "toolbar", and its binding
        // lands in slot 2.
        INCLUDES.setIncludes(
                1,
                new String[]{"toolbar"},
                new int[]{2},
                new int[]{com.ixrilix.cpp.R.layout.toolbar});
        // Each view id maps to the array slot the constructor reads it from. Changing a number
        // here means changing the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrilix.cpp.R.id.apply_filter, 3);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.drugs_filter_head, 4);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.drugs_toggle_icon, 5);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.drugs_list, 6);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.pharmacies_filter_head, 7);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.pharmacies_toggle_icon, 8);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.pharmacy_list, 9);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.physician_filter_head, 10);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.physician_toggle_icon, 11);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.physician_list, 12);
    }

    public DrugsFilterBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 13, INCLUDES, sViewsWithIds));
    }

    /**
     * Arguments follow the superclass's parameter order, not the slot order. Drugs passes head 4,
     * list 6, icon 5, pharmacies passes 7, 8, 9, and physician passes 10, list 12, icon 11.
     */
    private DrugsFilterBinding(View view, Object[] objArr) {
        super(null, view,
                (RelativeLayout) objArr[4],
                (RecyclerView) objArr[6],
                (ImageView) objArr[5],
                (RelativeLayout) objArr[7],
                (ImageView) objArr[8],
                (RecyclerView) objArr[9],
                (RelativeLayout) objArr[10],
                (RecyclerView) objArr[12],
                (ImageView) objArr[11]);

        ThemeButton themeButton = (ThemeButton) objArr[3];
        ((RelativeLayout) objArr[0]).setTag(null);
        ((RelativeLayout) objArr[1]).setTag(null);
        // Must be non-null: invalidateAll(), executeBindings() and hasPendingBindings() dereference toolbar without a check.
        this.toolbar = (ToolbarBinding) objArr[2];
        // Stores this binding in the toolbar's z field, so the included binding refers back to
        // this one.
        if (this.toolbar != null) {
            this.toolbar.z = this;
        }
        // invalidateAll() runs after toolbar is assigned because it calls toolbar.invalidateAll().
        setRootTag(view);
        invalidateAll();
    }

    // Clears the dirty flags and runs the included toolbar's pending bindings.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The reset uses the same lock that invalidateAll and hasPendingBindings take.
            this.mDirtyFlags = 0L;
        }
        this.toolbar.executePendingBindings();
    }

    // Pending when this binding or the included toolbar is dirty.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside this binding's lock, after its own flags are found clean.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Marks everything dirty, including the toolbar, and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // After the initial -1, this class only ever stores 1 or 0, so the flag is a single
            // dirty/clean bit.
            this.mDirtyFlags = 1L;
        }
        this.toolbar.invalidateAll();
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observed field is handled here, so a field change never marks this binding dirty.
        return false;
    }
}
