package garteto;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpcnew.widget.DpcItemWidget;

/**
 * Binds R.layout.dpc_local_price_item. Each view is found by its id; the layout binds no
 * variables.
 */
public class DpcLocalPriceBinding extends ViewDataBinding {
    public final RecyclerView secondList;
    public final View messageView;
    public final DpcLocalPriceItemBgBinding bgBinding;
    public final DpcItemWidget widget;
    public long dirtyFlags;

    public DpcLocalPriceBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.secondList = root.findViewById(R.id.second_list);
        this.messageView = root.findViewById(R.id.message_view);
        // The included background layout (dpc_local_price_item_bg) keeps its own binding.
        this.bgBinding = new DpcLocalPriceItemBgBindingImpl(bindingComponent, root.findViewById(R.id.bg_binding));
        this.widget = root.findViewById(R.id.widget);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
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
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
