/*
 * Data binding for an empty dashboard state with a title, a subtitle and a customize button. It
 * binds no variables, so its dirty flag only tracks whether a rebind is pending.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class EmptyDashboardBinding extends EmptyStateBindingBase {
    public long mDirtyFlags;
    /**
     * Maps the three view ids to slot indexes 1 to 3.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_empty_title, 1);
        viewsWithIds.put(R.id.tv_empty_sub_title, 2);
        viewsWithIds.put(R.id.bnCustomizeDashboard, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, then asks the binding framework to rebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so a field change never needs a rebind.
        return false;
    }

    public EmptyDashboardBinding(BindingComponent component, View root, ThemeButton bnCustomizeDashboard, IxriLixTextView title, IxriLixTextView subTitle) {
        super(component, root, bnCustomizeDashboard, title, subTitle);
    }

    // The mapper's (component, view) form: the views are found by id.
    public EmptyDashboardBinding(BindingComponent component, View root) {
        // Looks up the button, the title and the subtitle in the root by id, in the order the main
        // constructor expects them.
        this(component, root, (ThemeButton) root.findViewById(R.id.bnCustomizeDashboard),
                (IxriLixTextView) root.findViewById(R.id.tv_empty_title),
                (IxriLixTextView) root.findViewById(R.id.tv_empty_sub_title));
        // Clears the root's tag before setRootTag stores this binding on it; invalidateAll then
        // schedules the first bind.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
