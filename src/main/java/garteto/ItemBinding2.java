/*
 * Binding for an item layout with a drug-name text, an icon container and three icon image views.
 * It observes no fields, so its whole dirty state is one flag that is set to 1 on invalidation and
 * cleared on reset.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.cpp.R;

public final class ItemBinding2 extends BaseViewHolder2Binding {
    /**
     * Maps each layout view id to an index from 1 to 5; filled once in the static block.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Read and written only under the lock on this; 0 means no pending rebind.
     */
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Reports false for every field, so no field change marks this binding dirty.
        return false;
    }

    static {
        VIEW_ID_MAP.put(R.id.tv_drug_name, 1);
        VIEW_ID_MAP.put(R.id.cl_icons, 2);
        VIEW_ID_MAP.put(R.id.iv_filter, 3);
        VIEW_ID_MAP.put(R.id.iv_map, 4);
        VIEW_ID_MAP.put(R.id.iv_list, 5);
    }

    @Override
    public final void resetDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasDirtyFlags() {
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
        // requestRebind is called after the lock is released, once the flag is already set.
        requestRebind();
    }

    public ItemBinding2(BindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ThemeImageView themeImageView, ThemeImageView themeImageView2, ThemeImageView themeImageView3, IxriLixTextView ixriLixTextView) {
        super(bindingComponent, view, constraintLayout, themeImageView, themeImageView2, themeImageView3, ixriLixTextView);
    }
}
