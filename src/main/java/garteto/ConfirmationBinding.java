/*
 * Binds a confirmation layout that has no bound variables. Its five view ids map to slots in the
 * bound-view array, and a single dirty flag is set by invalidateAll and cleared by
 * executeBindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class ConfirmationBinding extends ToolbarBinding2 {

    /**
     * Maps each view id of the layout to its slot index, 1 through 5, in the array the bound views
     * are taken from.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Nonzero means a rebind is pending; 1 is the only nonzero value written here.
     */
    public long mDirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.confirmation_img, 1);
        VIEW_ID_MAP.put(R.id.confirm_done_label, 2);
        VIEW_ID_MAP.put(R.id.confirm_desc_label, 3);
        VIEW_ID_MAP.put(R.id.confirm_continue_btn, 4);
        VIEW_ID_MAP.put(R.id.back_btn, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing only clears the pending flag.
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
            this.mDirtyFlags = 1;
        }
        // The flag is set before requestRebind, so hasPendingBindings reports true until
        // executeBindings clears it.
        requestRebind();
    }

    public ConfirmationBinding(BindingComponent bindingComponent, View view, ThemeButton themeButton, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2) {
        super(bindingComponent, view, themeButton, ixriLixTextView, ixriLixTextView2);
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are bound, so no field change ever marks this binding dirty.
        return false;
    }
}
