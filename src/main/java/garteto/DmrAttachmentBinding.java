/*
 * Data binding for a layout whose one tagged view, the attachment input, is registered in
 * sViewsWithIds with tag 1. The mDirtyFlags word is read and written under the instance lock:
 * requestRebind sets it to 1, clearFlags resets it and hasPendingBindings tests it. Field changes
 * are never observed.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

public final class DmrAttachmentBinding extends BaseTextBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dmr_attachment, 1);
    }

    @Override
    public final void clearFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean handleFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the synchronized block, so the lock is held only for the flag write.
        notifyRebind();
    }

    public DmrAttachmentBinding(BindingComponent bindingComponent, View view, IxriLixTextInputEditText edtAttachment) {
        super(bindingComponent, view, edtAttachment);
    }
}
