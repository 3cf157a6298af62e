/*
 * Data binding for the confirmation activity layout, which holds one included toolbar layout. A
 * dirtyFlags word, guarded by synchronizing on the instance, records what needs rebinding. Bit 1
 * is set when the toolbar binding reports field 0 changed, and the value 2 is stored by
 * invalidateAll. Each flag operation is mirrored onto the included layout: clearing executes its
 * pending bindings, pending checks consult it, and invalidation invalidates it.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;

public final class ConfirmationActivityBinding extends ActivityBindingBase {
    public static final LayoutIncludes includedLayouts = new LayoutIncludes(10);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // One include, stored at view index 2. The following id mappings therefore take slots 3
        // through 9.
        includedLayouts.setIncludes(1, new String[]{"activity_confirmation"}, new int[]{2},
                new int[]{com.ixrilix.cpp.R.layout.activity_confirmation});
        // Maps each view id to its fixed slot in the binding's view array. The slot numbers must
        // stay consistent with the constructor's view arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrilix.cpp.R.id.cancel, 3);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.continue_btn, 4);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.ic_logo, 5);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.username_help_account, 6);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.user_name, 7);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.dnt_have_mid_label, 8);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.call_mid, 9);
    }

    public ConfirmationActivityBinding(BindingComponent component, View view, ToolbarBinding2 toolbarBinding, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, ThemeButton themeButton,
            ImageView imageView, RelativeLayout relativeLayout, IxriLixTextInputEditText ixriLixTextInputEditText) {
        super(component, view, toolbarBinding, ixriLixTextView, ixriLixTextView2, themeButton, imageView, relativeLayout, ixriLixTextInputEditText);
    }

    @Override
    public final void clearDirtyFlags() {
        // Synchronized because invalidateAll and onFieldChange write the same flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Clearing this binding's flags alone is not enough; the included toolbar's pending
        // bindings are executed as well.
        includedLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, so a pending change in the include alone still reports true.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits rather than ORing them in.
            dirtyFlags = 2L;
        }
        includedLayout.invalidateAll();
        // Schedules the rebind after both this binding and the include are marked dirty.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0 (the toolbar binding) with fieldId 0 sets a flag and returns true.
        // Every other change returns false and triggers no rebind.
        if (localFieldId == 0) {
            ToolbarBinding2 toolbarBinding = (ToolbarBinding2) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}
