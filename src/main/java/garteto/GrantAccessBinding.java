/*
 * Holds the grant access layout's message text, spinner, and confirm and cancel buttons for
 * callers to use directly. dirtyFlags is a one-bit state: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it, so hasPendingBindings is true only between those two
 * calls.
 */
package garteto;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_usersettings_grant_access. Each view is found by its id; the layout
 * binds no variables.
 */
public class GrantAccessBinding extends ViewDataBinding {
    public final TextView confirmMessage;
    public final Spinner spinner;
    public final View confirmButton;
    public final View cancelButton;
    /**
     * Touched only under the lock on this instance; 1 means a binding pass is pending, 0 means
     * none.
     */
    public long dirtyFlags;

    public GrantAccessBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observed local fields, which is why
        // onFieldChange can always return false.
        super(0, root, bindingComponent);
        this.confirmMessage = root.findViewById(R.id.confirm_message);
        this.spinner = root.findViewById(R.id.spinner);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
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
