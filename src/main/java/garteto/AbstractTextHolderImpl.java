package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dpc_quantity_days_cell to AbstractTextHolder: the cell is the container, its
 * title shows the text variable and its subtitle the value the owner writes.
 */
public final class AbstractTextHolderImpl extends AbstractTextHolder {
    public long dirtyFlags;

    public AbstractTextHolderImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) root, root.findViewById(R.id.tv_cell_title), root.findViewById(R.id.tv_cell_subtitle));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void bindText(String str) {
        this.text = str;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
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
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 3L) != 0) {
            this.titleView.setText(this.text);
        }
    }
}
