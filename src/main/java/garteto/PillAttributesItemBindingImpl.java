package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;

/**
 * Binds R.layout.pi_shape_item to PillAttributesItemBinding: each view is found by its id. The
 * layout binds its item (pillAttributes): the name, and the mark of the picked one.
 */
public final class PillAttributesItemBindingImpl extends PillAttributesItemBinding {
    public long dirtyFlags;

    public PillAttributesItemBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (AppCompatImageView) root.findViewById(R.id.icon_primary),
                (AppCompatImageView) root.findViewById(R.id.icon_secondary),
                (IxriLixTextView) root.findViewById(R.id.title_text));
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
        // The row shows its item's name and marks the item picked.
        PillAttributesItem item = this.pillAttributes;
        this.titleText.setText(item != null ? item.getName() : null);
        this.iconSecondary.setVisibility(item != null && Boolean.TRUE.equals(item.getSelected()) ? View.VISIBLE : View.INVISIBLE);
    }
}
