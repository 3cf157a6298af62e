/*
 * Binding for the order list layout. The constructor looks up seven views by id and keeps them as
 * final fields, then marks the binding dirty. The layout has no variables or observed fields, so a
 * binding pass only clears the dirty flag.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_order_list, R.layout.order_list_fragment. Each view is found by its id;
 * the layout binds no variables.
 */
public class OrderListBinding extends ViewDataBinding {
    public final TextView mTotal;
    public final View mCancel;
    public final View mConfirm;
    public final RecyclerView mList;
    public final View listGroup;
    public final View emptyMsg;
    public final View placeholderView;
    /**
     * Marks a pending rebind and is guarded by this object's lock. invalidateAll sets it to 1 and
     * executeBindings resets it to 0, so hasPendingBindings is true only between those two calls.
     */
    public long dirtyFlags;

    public OrderListBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.mTotal = root.findViewById(R.id.m_total);
        this.mCancel = root.findViewById(R.id.m_cancel);
        this.mConfirm = root.findViewById(R.id.m_confirm);
        this.mList = root.findViewById(R.id.m_list);
        this.listGroup = root.findViewById(R.id.list_group);
        this.emptyMsg = root.findViewById(R.id.empty_msg);
        this.placeholderView = root.findViewById(R.id.placeholder_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Schedules a first pass, which reaches executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No field is observed, so no change ever asks for a rebind.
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
            this.dirtyFlags = 0L;
        }
    }
}
