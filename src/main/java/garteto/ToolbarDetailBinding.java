/*
 * Binding for a layout with a toolbar, date, call-to-action, description and body, mapped to
 * indexes 1 to 5 in the static table. Dirty state is one flag guarded by the instance lock.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;

public final class ToolbarDetailBinding extends ToolbarDetailBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        viewIdToIndex.put(R.id.date, 2);
        viewIdToIndex.put(R.id.call_to_action, 3);
        viewIdToIndex.put(R.id.description, 4);
        viewIdToIndex.put(R.id.body, 5);
    }

    @Override
    public final void resetDirty() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingUpdates() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void markDirty() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is written, and requestRebind runs after the
            // lock is released.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean handleFieldChange(int i, int i2, Object obj) {
        return false;
    }

    /**
     * The constructor only forwards its arguments; it sets no tags and does not call markDirty.
     */
    public ToolbarDetailBinding(BindingComponent bindingComponent, View view, ThemeButton themeButton) {
        super(bindingComponent, view, themeButton);
    }
}
