/*
 * Data binding for the copay screen. The constructor maps ten view slots from the inflated root,
 * passes slots 4 to 9 to BaseBinding, and links the included toolbar binding in slot 2 back to
 * this binding. Dirty state is a single flag word guarded by synchronized(this). executeBindings
 * clears it and then runs the toolbar's pending bindings, and hasPendingBindings and invalidateAll
 * also cover the toolbar. onFieldChange always returns false, so no field change is ever reported.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class CopayFragmentBinding extends BaseBinding {

    /**
     * There are ten slots: 0 is the root, 1 is the layout holding the include, 2 is the toolbar
     * binding, and 3 to 9 are the views in VIEWS_WITH_IDS.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(10);
    public static final SparseIntArray VIEWS_WITH_IDS;

    public long dirtyFlags;
    public final ToolbarBinding toolbarBinding;

    public CopayFragmentBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private CopayFragmentBinding(View root, Object[] bindings) {
        // Views reach the superclass out of slot order (9, 6, 8, 7, 5, 4), and its parameter order
        // decides which field each view fills.
        super(null, root, (ThemeButton) bindings[9], (IxriLixTextView) bindings[6], (IxriLixTextView) bindings[8],
                (RecyclerView) bindings[7], (ThemeTextView) bindings[5], (IxriLixTextView) bindings[4]);
        // All bits are set here, then invalidateAll() below replaces them with 2.
        this.dirtyFlags = -1;
        NestedScrollView scrollView = (NestedScrollView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        // The link is guarded, but executeBindings, hasPendingBindings and invalidateAll use
        // toolbarBinding without a check, so they require it to be non-null.
        if (this.toolbarBinding != null) {
            this.toolbarBinding.z = this;
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the toolbar pass. An invalidateAll that arrives during
            // that pass sets them again, so the change stays pending.
            this.dirtyFlags = 0;
        }
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are read under the lock, and the toolbar is then asked
            // outside it.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        m();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    static {
        // The include named toolbar sits inside slot 1, and its binding fills slot 2 using
        // R.layout.toolbar.
        INCLUDES.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.scroll_view, 3);
        VIEWS_WITH_IDS.put(R.id.total_copay_text, 4);
        VIEWS_WITH_IDS.put(R.id.total_copay, 5);
        VIEWS_WITH_IDS.put(R.id.copay_desc, 6);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 7);
        VIEWS_WITH_IDS.put(R.id.empty_msg, 8);
        VIEWS_WITH_IDS.put(R.id.btn_continue, 9);
    }
}
