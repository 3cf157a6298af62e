/*
 * Binds the make-payment layout. It resolves 23 view slots from the root view, passes the typed
 * views to its base class, and keeps the binding of an included toolbar layout. Its own single
 * dirty flag is combined with the toolbar's state: invalidating, executing and the pending check
 * each handle this flag and then forward to the toolbar binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

public final class PaymentCardBinding extends ActivityMakePaymentBinding {
    /**
     * Sized to the same 23 slots that mapBindings fills.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(23);
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;
    public final ToolbarBinding toolbarBinding;

    static {
        // Slot 1 includes the "toolbar" layout, and its binding goes into slot 2.
        INCLUDES.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        VIEW_ID_MAP = new SparseIntArray();
        // Slots 3 to 22 come from this map; slots 0 and 1 are the two layouts whose tags the
        // constructor clears, and slot 2 is the toolbar binding.
        VIEW_ID_MAP.put(R.id.payment_due_lbl, 3);
        VIEW_ID_MAP.put(R.id.payment_due_val, 4);
        VIEW_ID_MAP.put(R.id.payment_due_desc, 5);
        VIEW_ID_MAP.put(R.id.radioGroup, 6);
        VIEW_ID_MAP.put(R.id.rb_full_payment, 7);
        VIEW_ID_MAP.put(R.id.rb_partial_payment, 8);
        VIEW_ID_MAP.put(R.id.partial_amt_et, 9);
        VIEW_ID_MAP.put(R.id.cardView, 10);
        VIEW_ID_MAP.put(R.id.txt_shipping_addr, 11);
        VIEW_ID_MAP.put(R.id.img_add, 12);
        VIEW_ID_MAP.put(R.id.divider1, 13);
        VIEW_ID_MAP.put(R.id.empty_msg, 14);
        VIEW_ID_MAP.put(R.id.card_type, 15);
        VIEW_ID_MAP.put(R.id.btn_change, 16);
        VIEW_ID_MAP.put(R.id.img_card_type, 17);
        VIEW_ID_MAP.put(R.id.card_name, 18);
        VIEW_ID_MAP.put(R.id.card_expiry_date, 19);
        VIEW_ID_MAP.put(R.id.card_details_group, 20);
        VIEW_ID_MAP.put(R.id.payment_disclaimer, 21);
        VIEW_ID_MAP.put(R.id.submit, 22);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // After clearing its own flag, this binding has the toolbar run its pending bindings.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Bindings are pending if this flag is set; otherwise the toolbar's answer
                // decides.
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    public PaymentCardBinding(View view) {
        // mapBindings returns the 23 slot objects that the private constructor casts by index.
        this(view, mapBindings(view, 23, INCLUDES, VIEW_ID_MAP));
    }

    private PaymentCardBinding(View view, Object[] objArr) {
        super(null, view, (Group) objArr[20], (IxriLixTextView) objArr[19], (IxriLixTextView) objArr[18], (IxriLixTextView) objArr[15], (IxriLixTextView) objArr[14], (ImageView) objArr[17], (IxriLixTextInputEditText) objArr[9], (IxriLixTextView) objArr[21], (IxriLixTextView) objArr[5], (ThemeTextView) objArr[4], (ThemeRadioButton) objArr[7], (ThemeRadioButton) objArr[8], (ThemeButton) objArr[22]);
        // -1 sets every bit so the binding starts dirty; invalidateAll below then sets the flag to
        // 1 and requests a rebind.
        this.mDirtyFlags = -1;
        ((RelativeLayout) objArr[0]).setTag(null);
        ((ConstraintLayout) objArr[1]).setTag(null);
        this.toolbarBinding = (ToolbarBinding) objArr[2];
        if (this.toolbarBinding != null) {
            // Records this as the toolbar's containing binding.
            this.toolbarBinding.mContainingBinding = this;
        }
        setRootView(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidation reaches the toolbar binding before the rebind is requested.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are bound, so field changes never mark this binding dirty.
        return false;
    }
}
