package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.horizontal_scroll_list_item to MapHeaderBinding: each view is found by its id.
 * The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class MapHeaderBindingImpl extends MapHeaderBinding {
    public long dirtyFlags;

    public MapHeaderBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (AppCompatImageView) root.findViewById(R.id.expand_button),
                root.findViewById(R.id.content_view),
                root.findViewById(R.id.footer_view));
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
