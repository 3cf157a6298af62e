/*
 * Data binding for the enrollment status layout that registers two tagged views in sViewsWithIds:
 * the status text with tag 1 and the more-info icon with tag 2. A dirty-flag word guarded by the
 * instance lock is set to 1 by requestRebind before a rebind is requested, cleared by clearFlags
 * and checked by hasPendingBindings.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilix.cpp.R;

public final class M3pEnrollmentBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.txt_display_m3p_enrollment_status, 1);
        sViewsWithIds.put(R.id.ic_m3p_more_info, 2);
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
        // Returns false for any field id, so field updates never set mDirtyFlags here.
        return false;
    }

    @Override
    public final void requestRebind() {
        // Only the flag write is locked; notifyRebind runs after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        notifyRebind();
    }

    public M3pEnrollmentBinding(BindingComponent bindingComponent, View root, ImageView icClockMoreInfo, LinearLayout llM3PEnrollmentStatus, TextView txtDisplayM3PEnrollmentStatus) {
        super(bindingComponent, root, icClockMoreInfo, llM3PEnrollmentStatus, txtDisplayM3PEnrollmentStatus);
    }
}
