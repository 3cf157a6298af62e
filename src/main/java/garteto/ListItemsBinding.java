package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.include_submit_reset. Each view is found by its id; the layout binds no
 * variables.
 */
public class ListItemsBinding extends ViewDataBinding {
    public final View checkButton;
    public final View dismissButton;
    public long dirtyFlags;

    public ListItemsBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.checkButton = root.findViewById(R.id.check_button);
        this.dismissButton = root.findViewById(R.id.dismiss_button);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The submit button's text. */
    public final void setSubmitText(String submitText) {
        ((android.widget.TextView) this.checkButton).setText(submitText);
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
