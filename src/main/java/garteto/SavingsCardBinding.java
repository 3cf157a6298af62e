/*
 * Data binding for a savings card layout with nothing to bind. The constructor maps the inflated
 * view tree into an 11-slot array through ViewDataBinding.mapBindings, clears the root
 * LinearLayout's tag, tags the root and marks the binding dirty. mDirtyFlags is the only state.
 * invalidateAll sets it to 1, executeBindings resets it to 0 without touching any view, and
 * hasPendingBindings reports whether it is nonzero; all three access it under the binding's own
 * monitor.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class SavingsCardBinding extends BaseDataBinding {

    /**
     * Maps layout view ids to slot indices in the array that ViewDataBinding.mapBindings returns. Slot 0 is the root
     * LinearLayout, so these indices start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 in the constructor before mapping, then overwritten with 1 by the invalidateAll
     * call at the end of the constructor.
     */
    public long mDirtyFlags;

    static {
        SavingsCardBinding.sViewsWithIds.put(R.id.savings_card, 1);
        SavingsCardBinding.sViewsWithIds.put(R.id.drug_name, 2);
        SavingsCardBinding.sViewsWithIds.put(R.id.ixriLixTextView4, 3);
        SavingsCardBinding.sViewsWithIds.put(R.id.current_pharmacy, 4);
        SavingsCardBinding.sViewsWithIds.put(R.id.ixriLixTextView5, 5);
        SavingsCardBinding.sViewsWithIds.put(R.id.over_all_pay, 6);
        SavingsCardBinding.sViewsWithIds.put(R.id.savings_percentage, 7);
        SavingsCardBinding.sViewsWithIds.put(R.id.savingsTxt, 8);
        SavingsCardBinding.sViewsWithIds.put(R.id.divider3, 9);
        SavingsCardBinding.sViewsWithIds.put(R.id.view_more, 10);
    }

    public SavingsCardBinding(View v) {
        super(0, v, null);
        this.mDirtyFlags = -1;
        // The slot count is 11: the root in slot 0 plus the ten ids registered in sViewsWithIds at
        // slots 1 to 10.
        Object[] os = ViewDataBinding.mapBindings(v, 11, null, SavingsCardBinding.sViewsWithIds);
        // Each cast checks the view type in its slot, so a layout whose view at that id has a
        // different type throws ClassCastException during construction.
        IxriLixTextView currentPharmacy = (IxriLixTextView) os[4];
        View div3 = (View) os[9];
        IxriLixTextView drugName = (IxriLixTextView) os[2];
        IxriLixTextView textView4 = (IxriLixTextView) os[3];
        IxriLixTextView textView5 = (IxriLixTextView) os[5];
        IxriLixTextView overallPay = (IxriLixTextView) os[6];
        CardView greenCard = (CardView) os[1];
        IxriLixTextView savingsPer = (IxriLixTextView) os[7];
        IxriLixTextView savingsTxt = (IxriLixTextView) os[8];
        ThemeTextView more = (ThemeTextView) os[10];
        ((LinearLayout) os[0]).setTag(null);
        this.setRootTag(v);
        this.invalidateAll();
    }


    @Override
    public void executeBindings() {

        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // m() runs after the lock is released, not while the dirty flags are held.
        this.m();
    }

    @Override
    public boolean onFieldChange(int bindingId, Object val, int rid) {
        // Every field change is reported as unhandled, since no observable fields are tracked.
        return false;
    }
}
