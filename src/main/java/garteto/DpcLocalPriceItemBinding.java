/*
 * Binding for a local price item layout whose only bound child is an included background binding,
 * so most of its work is forwarded to that child. A change reported by the child sets bit 0x1.
 * requestRebind resets the flags to 0x2 and asks the child to rebind as well. executeBindings
 * clears the flags and runs the child's pending bindings. The static block registers the included
 * background layout in slot 1 and the item widget id in slot 2.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.widget.DpcItemWidget;

public final class DpcLocalPriceItemBinding extends DpcLocalPriceItemBaseBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero means this binding needs another pass; it is read and written only under the lock on
     * this instance.
     */
    public long mDirtyFlags;

    public DpcLocalPriceItemBinding(BindingComponent mapBindings, View bookmarkSettingsLayout,
            RelativeLayout map, DpcItemWidget other,
            DpcLocalPriceItemBgBinding bookmarkSettings) {
        super(
                mapBindings,
                bookmarkSettingsLayout,
                map,
                other,
                bookmarkSettings);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // No views of its own are set; each pass only runs the included background's pending
        // bindings.
        itemBackground.executePendingBindings();
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // The flags are assigned rather than ORed, which also drops any bit 0x1 left from a
            // child change.
            mDirtyFlags = 2L;
        }

        itemBackground.requestRebind();
        scheduleRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers only need to ask the outer
        // binding.
        if (itemBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the included background binding; changes from any other local field are
        // ignored.
        switch (localFieldId) {
            case  0 :
                return onChangeOrderBillType4FormatDrugPriceResultActivityIcon4(
                        (DpcLocalPriceItemBgBinding)
                                 object, fieldId);
            default:
                return false;
        }
    }

    protected final boolean onChangeOrderBillType4FormatDrugPriceResultActivityIcon4(
            DpcLocalPriceItemBgBinding binding, int fieldId) {
        // Only field id 0 from the background dirties this binding; other ids return false and
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }



    static {
        // Three slots: the root at 0, the included background at 1 and the item widget at 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(
                0,
                new String[] {"dpc_local_price_item_bg"},
                new int[] {1},
                new int[] {R.layout.dpc_local_price_item_bg});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dpc_item_widget, 2);
    }
}
