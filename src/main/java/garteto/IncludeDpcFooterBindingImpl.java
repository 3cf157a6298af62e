/*
 * Pushes the quantity and day supply strings into the two included holders through a dirty-flag
 * word: each setter stores its value, sets its own bit and asks for a rebind, and executeBindings
 * later writes only the holders whose bits are set. The constructor binds both holders from their
 * ids before any binding pass.
 */
package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_quantity_days to IncludeDpcFooterBinding: its quantity and day supply labels
 * are written into the two included cells found by their ids.
 */
public final class IncludeDpcFooterBindingImpl extends IncludeDpcFooterBinding {
    /**
     * Bit 1 is the quantity text, bit 2 the day supply text and bit 4 all of them; it is read and
     * written under this object's lock.
     */
    public long dirtyFlags;

    public IncludeDpcFooterBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.quantityHolder = androidx.databinding.DataBindingUtil.bind(root.findViewById(R.id.quantity_holder));
        this.daySupplyHolder = androidx.databinding.DataBindingUtil.bind(root.findViewById(R.id.day_supply_holder));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first pass writes both labels, nulls included, even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public final void setQuantityText(String quantityText) {
        this.quantityText = quantityText;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void setDaySupplyText(String daySupplyText) {
        this.daySupplyText = daySupplyText;
        synchronized (this) {
            this.dirtyFlags |= 2L;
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
            this.dirtyFlags = 4L;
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
            // Flags are copied and cleared under the lock, so a setter called during this pass
            // sets a fresh bit for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 5 is bits 1 and 4, and 6 is bits 2 and 4: flags 2 write only the day supply, while flags
        // 4 write both.
        if ((flags & 5L) != 0) {
            this.quantityHolder.bindText(this.quantityText);
        }
        if ((flags & 6L) != 0) {
            this.daySupplyHolder.bindText(this.daySupplyText);
        }
    }
}
