/*
 * Data binding for one benefit row that shows the benefit's amount and its translated description
 * in two text views. mDirtyFlags records pending changes: invalidateAll marks a change and
 * requests a rebind. executeBindings reads and clears the flags under the lock, then writes both
 * texts if either of the two low bits was set.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.network.response.Benefit;

public final class BenefitItemBinding extends BaseBenefitItemBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set so that the first executeBindings updates the views.
     */
    public long mDirtyFlags = -1L;

    public BenefitItemBinding(View view) {
        // Four view slots are mapped, and sViewsWithIds places the divider in slot 3.
        this(view, BaseViewHolder2.mapBindings(view, 4, null, sViewsWithIds));
    }

    private BenefitItemBinding(View view, Object[] bindings) {
        // Slot 2 holds the amount view, slot 1 the description view and slot 0 the root layout.
        super(null, view, (IxriLixTextView) bindings[2], (IxriLixTextView) bindings[1]);
        View divider = (View) bindings[3];
        this.amountView.setTag((Object) null);
        this.descriptionView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // garteto.BaseBenefitItemBinding
    public final void executeBindings() {
        long dirtyFlags;
        String amount;
        String translatedName;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Benefit benefit = this.benefitItem;
        // Example: after invalidateAll the flags are 2, and 2 & 3 = 2 is non-zero, so both texts
        // are rewritten.
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            if (benefit != null) {
                String description = benefit.getDescription();
                String benefitAmount = benefit.getAmount();
                translatedName = description;
                amount = benefitAmount;
            } else {
                // A null benefit clears both texts; the null name is still passed to
                // getTranslatedName.
                amount = null;
                translatedName = null;
            }
            translatedName = CommonUtils.getTranslatedName(translatedName);
        } else {
            amount = null;
            translatedName = null;
        }
        if (changed != 0) {
            BindingAdapters.setText(this.amountView, amount);
            BindingAdapters.setText(this.descriptionView, translatedName);
        }
    }

    @Override // garteto.BaseBenefitItemBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // garteto.BaseBenefitItemBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // garteto.BaseBenefitItemBinding
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 3);
    }
}
