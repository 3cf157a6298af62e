package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_universal_link: the deep-link screen's form container, its button and
 * its title. Each view is found by its id; the layout binds no variables.
 */
public class ActivityUniversalLinkBinding extends ViewDataBinding {
    public final View container;
    public final View applyButton;
    public final View titleView;
    public long dirtyFlags;

    public ActivityUniversalLinkBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.container = root.findViewById(R.id.container);
        this.applyButton = root.findViewById(R.id.apply_button);
        this.titleView = root.findViewById(R.id.title_view);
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
