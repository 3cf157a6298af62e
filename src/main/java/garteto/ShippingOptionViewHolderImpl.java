/*
 * Fills one shipping option row from its base binding's selectedShippingOption. Changes are
 * tracked in dirtyFlags under the object's lock. invalidateAll sets bit 1 and asks for a rebind,
 * hasPendingBindings reports whether any bit is set, and executeBindings takes and clears the
 * flags before it writes the views.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.ShippingOption;

/**
 * Binds R.layout.shipping_options_list_item: the option's name as title, its cost as a price ("$22") and its
 * selection on the radio button. Bit 1 marks the option changed.
 */
public final class ShippingOptionViewHolderImpl extends ShippingOptionViewHolder {
    public long dirtyFlags;

    public ShippingOptionViewHolderImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ThemeRadioButton) root.findViewById(R.id.rb_shipping_option),
                (IxriLixTextView) root.findViewById(R.id.tv_shipping_title),
                (IxriLixTextView) root.findViewById(R.id.tv_shipping_price),
                (ConstraintLayout) root.findViewById(R.id.cl_shipping_option));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so returning false never schedules a rebind from a field change.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so an invalidate that comes during the
            // view writes marks the row again for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShippingOption option = this.selectedShippingOption;
        // With a null option the views keep whatever was last bound to them.
        if ((flags & 1L) == 0L || option == null) {
            return;
        }
        this.titleView.setText(option.name);
        Integer cost = option.getCost();
        // A null cost clears the price. Otherwise the cost, as a double, goes through
        // CommonUtils.formatAmount into the value_with_doller string.
        this.priceView.setText(cost != null ? this.priceView.getContext().getString(R.string.value_with_doller, CommonUtils.formatAmount(cost.doubleValue())) : null);
        // isSelected may be null, and Boolean.TRUE.equals treats null as unchecked.
        this.radioButton.setChecked(Boolean.TRUE.equals(option.isSelected()));
    }
}
