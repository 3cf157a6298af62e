/*
 * Binding for a members list header with a container, a label, a new-request control and a
 * divider. It observes no fields, so its dirty state is a single flag.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.cpp.R;

public final class MembersHeaderBinding extends ThemeViewHolder {
    /**
     * Maps the four header view ids to indices 1 to 4 in the static block.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Guarded by this; invalidateAll sets it to 1 and resetDirtyFlags clears it to 0.
     */
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Returns false for any field id, so field changes never trigger a rebind here.
        return false;
    }

    static {
        VIEW_ID_MAP.put(R.id.members_view_header_container, 1);
        VIEW_ID_MAP.put(R.id.tv_members_view_header_label, 2);
        VIEW_ID_MAP.put(R.id.new_request, 3);
        VIEW_ID_MAP.put(R.id.divider, 4);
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
        // requestRebind runs after the synchronized block, with the flag already set.
        requestRebind();
    }

    public MembersHeaderBinding(BindingComponent bindingComponent, View view, ThemeImageView themeImageView, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, themeImageView, appCompatTextView);
    }
}
