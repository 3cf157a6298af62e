/*
 * Data binding that colors its title and subtitle text views with the secondary_gray resource.
 * requestRebind sets dirty bit 2 and schedules a pass. executeBindings takes and clears the flags
 * under the object's lock and applies the color when bit 1 or 2 is set. onFieldChange never
 * reports a change, so only explicit rebind requests make the binding pending.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

public final class SecondaryTextColorBinding extends BindingBase {
    /**
     * Maps three layout view ids to the binding indices 3, 4 and 5.
     */
    public static final SparseIntArray viewIndexById;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexById = sparseIntArray;
        sparseIntArray.put(R.id.selectedBackground, 3);
        viewIndexById.put(R.id.hc_layoutContent, 4);
        viewIndexById.put(R.id.selectionView, 5);
    }

    public SecondaryTextColorBinding(BindingComponent bindingComponent, View view, IxriLixTextView titleView, IxriLixTextView subtitleView) {
        super(bindingComponent, view, titleView, subtitleView);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are taken and zeroed under the lock, so a rebind requested while binding runs
        // stays pending for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long changed = flags & 3L;
        int titleColor;
        int subtitleColor;
        if (changed != 0L) {
            if (changed != 0L) {
                flags |= 0x14L;
            }
            // The color is resolved through each view's own context every time the mask matches;
            // with bit 2 set the two views become secondary_gray.
            titleColor = ((IxriLixTextView) this.titleView).getContext().getColor(R.color.secondary_gray);
            subtitleColor = ((IxriLixTextView) this.subtitleView).getContext().getColor(R.color.secondary_gray);
        } else {
            // These zeros are never applied, because the later check uses the same mask and fails
            // as well.
            titleColor = 0;
            subtitleColor = 0;
        }
        if ((flags & 3L) != 0L) {
            ((IxriLixTextView) this.titleView).setTextColor(titleColor);
            ((IxriLixTextView) this.subtitleView).setTextColor(subtitleColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so pending means only nonzero dirty flags.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any other set bits with bit 2 alone.
            this.dirtyFlags = 2L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object field) {
        // Always false, so no observed field ever marks this binding dirty.
        return false;
    }
}
