package garteto;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.toolbar, R.layout.activity_confirmation. Binds the included toolbar, and the
 * confirmation screen, whose binding the code names the same; views a layout lacks stay null.
 */
public class ToolbarBinding extends ViewDataBinding {
    public final TextView confirmationHeading;
    public final TextView confirmationDesc;
    public final Button continueBtn;
    public long dirtyFlags;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.confirmationHeading = root.findViewById(R.id.confirmation_heading);
        this.confirmationDesc = root.findViewById(R.id.confirmation_desc);
        this.continueBtn = root.findViewById(R.id.continue_btn);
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
