package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixrilix.common.component.ScrollingPagerIndicator;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_whats_new, R.layout.inflate_whats_new to WhatsNewBinding: each view is
 * found by its id. The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class WhatsNewBindingImpl extends WhatsNewBinding {
    public long dirtyFlags;

    public WhatsNewBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (IxriLixTextView) root.findViewById(R.id.title_view),
                (AppCompatImageView) root.findViewById(R.id.image_view),
                (AppCompatImageView) root.findViewById(R.id.icon_view),
                (IxriLixTextView) root.findViewById(R.id.description_view),
                (IxriLixTextView) root.findViewById(R.id.footer_view),
                (RecyclerView) root.findViewById(R.id.rv_what_new_list),
                (ScrollingPagerIndicator) root.findViewById(R.id.pager_indicator),
                root.findViewById(R.id.first_indicator),
                root.findViewById(R.id.close_button));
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
