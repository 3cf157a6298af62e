/*
 * Binds a row made of an indicator image and a title text view, with dirtyFlags as its only state,
 * read and written under the instance lock. requestRebind sets the flag to 1 and calls
 * scheduleRebind after leaving the lock. hasPendingBindings is true while the flag is nonzero, and
 * clearDirtyFlags sets it back to 0. onFieldChange always returns false, so no field change ever
 * marks the binding dirty.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class GroupHeaderBinding extends IconLabelDataBinding {
    /**
     * Maps the title and indicator view ids to the values 2 and 3, filled once by the static block
     * when the class loads.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        SparseIntArray sparseIntArray = VIEW_ID_MAP;
        sparseIntArray.put(R.id.tv_title, 2);
        sparseIntArray.put(R.id.iv_group_indicator, 3);
    }

    public GroupHeaderBinding(BindingComponent bindingComponent, View view, ImageView imageView, IxriLixTextView ixriLixTextView) {
        super(bindingComponent, view, imageView, ixriLixTextView);
    }

    /** The drug information's attribute group row (drug_info_expandable_parent_item): its indicator and title. */
    public GroupHeaderBinding(View root) {
        this(null, root, (ImageView) root.findViewById(R.id.iv_group_indicator), (IxriLixTextView) root.findViewById(R.id.tv_title));
        setRootTag(root);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            long l = this.dirtyFlags;
            if (l == 0) return false;
            return true;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object object) {
        return false;
    }
}
