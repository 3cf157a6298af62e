/*
 * Binding for a layout with one image view and no bound variables. A rebind only sets a dirty bit
 * and then clears it, and field changes are never reported.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.ixrilix.cpp.R;

public final class ImageViewBinding2 extends ImageViewBindingBase
{
    /**
     * Maps the image_view id to binding slot 1.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.image_view, 1);
    }
    
    public ImageViewBinding2(final BindingComponent dataBindingComponent, final View view, final ImageView imageView) {
        super(dataBindingComponent, view, imageView);
    }
    
    @Override
    public final void executeBindings() {
        // There is nothing to write, so a pass just clears the bit that requestRebind set.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        this.scheduleRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        return false;
    }
}
