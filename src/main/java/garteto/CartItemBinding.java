/*
 * Binds the cart row layout's views once, in the constructor, and shows the drug name of the bound
 * order cart detail. setItem and invalidateAll set bit 1 of dirtyFlags under this object's lock
 * and then ask for a rebind. executeBindings takes and clears the flags under the same lock and
 * writes the name only when bit 1 was set. onFieldChange always returns false, so no field change
 * starts a rebind.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.cart.network.response.OrderCartDetail;

/**
 * Binds R.layout.cart_item. Each view is found by its id; the auto refill block is its own
 * SwitchItemBinding, and the layout binds one variable, item, the row's order cart detail, whose
 * drug name the row shows.
 */
public class CartItemBinding extends ViewDataBinding {
    public final ThemeTextView priceView;
    public final IxriLixTextView drugName;
    public final View actionView;
    public final View divider;
    public final ThemeTextView priceText;
    public final SwitchItemBinding autoRefillLayout;
    /** The row's tap target. */
    public final View clickArea;
    public OrderCartDetail item;
    /**
     * Bit 1 means the item's name must be shown again. It is read and written only while holding
     * this object's lock.
     */
    public long dirtyFlags;

    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.priceView = root.findViewById(R.id.price_view);
        this.drugName = root.findViewById(R.id.drug_name);
        this.actionView = root.findViewById(R.id.action_view);
        this.divider = root.findViewById(R.id.divider);
        this.priceText = root.findViewById(R.id.price_text);
        View autoRefillRoot = root.findViewById(R.id.auto_refill_layout);
        this.autoRefillLayout = new AutoRefillSettingsBinding((BindingComponent) bindingComponent, autoRefillRoot,
                (LinearLayout) autoRefillRoot, root.findViewById(R.id.switch_auto_refill),
                root.findViewById(R.id.switch_auto_refill_layout), root.findViewById(R.id.toggle_layout),
                root.findViewById(R.id.tv_auto_refill));
        this.autoRefillLayout.footer = root.findViewById(R.id.footer);
        this.clickArea = root.findViewById(R.id.click_area);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marks the item dirty, so the first bind sets the name even if setItem is never called.
        invalidateAll();
    }

    public final void setItem(OrderCartDetail item) {
        this.item = item;
        synchronized (this) {
            // The OR keeps any flags already pending instead of replacing them.
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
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
        long dirty;
        synchronized (this) {
            // The read and the clear happen in one locked step. A setItem that lands during
            // binding sets the bit again and causes another pass, so its change is not lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirty & 1L) != 0) {
            // A null item clears the text.
            drugName.setText(item != null ? item.getDispensedMedName() : null);
        }
    }
}
