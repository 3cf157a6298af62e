/*
 * Concrete binding for a switch layout whose only behaviour is dirty tracking. A static map gives
 * three layout ids the indexes 1 to 3. dirtyFlags is read and written only while holding this
 * object's lock. markDirtyAndRequest sets it to 1 and asks for a rebind, resetDirty clears it, and
 * hasPendingUpdates reports any nonzero value.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.theme.ThemeSwitchCompat;
import com.ixrilix.cpp.R;

public final class PreferredSwitchBinding extends BaseSwitchBinding {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Filled once when the class loads and shared by every instance.
        viewIndexMap.put(R.id.top_divider, 1);
        viewIndexMap.put(R.id.switch_preferred, 2);
        viewIndexMap.put(R.id.bottom_divider, 3);
    }

    public PreferredSwitchBinding(BindingComponent bindingComponent, View view, ThemeSwitchCompat switchPreferred) {
        super(bindingComponent, view, switchPreferred);
    }

    @Override
    public final void resetDirty() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingUpdates() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void markDirtyAndRequest() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released, so this object's lock is not held
        // during that call.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Every localFieldId falls to default, so this method returns false for every field.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
