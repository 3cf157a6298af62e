package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;

/**
 * Binds R.layout.pi_select_color_item to PillAttributeItemBinding: each view is found by its id.
 * The layout binds its item (mItem): the name.
 */
public final class PillAttributeItemBindingImpl extends PillAttributeItemBinding {
    public long dirtyFlags;

    public PillAttributeItemBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.root_view),
                (AppCompatImageView) root.findViewById(R.id.image_view),
                (IxriLixTextView) root.findViewById(R.id.title_view));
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
            this.dirtyFlags = 0L;
        }
        // The row shows its item's name.
        PillAttributesItem item = this.mItem;
        this.titleView.setText(item != null ? item.getName() : null);
    }
}
