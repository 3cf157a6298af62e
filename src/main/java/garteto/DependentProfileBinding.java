/*
 * Holds the dependent row's four views, found once by id, and tracks in dirtyFlags whether a
 * rebind is pending. The constructor attaches the binding to the root view and marks it dirty.
 * executeBindings only clears that mark, because no values are pushed into the views.
 */
package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_dependet_adapter. Each view is found by its id; the layout binds no
 * variables.
 */
public class DependentProfileBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView email;
    public final View expiryContainer;
    public final TextView expireDate;
    /**
     * Nonzero while a rebind is pending. invalidateAll sets it to 1 and executeBindings resets it
     * to 0, each under the binding's lock.
     */
    public long dirtyFlags;

    public DependentProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.nameView = root.findViewById(R.id.name_view);
        this.email = root.findViewById(R.id.email);
        this.expiryContainer = root.findViewById(R.id.expiry_container);
        this.expireDate = root.findViewById(R.id.expire_date);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are registered, so no field change ever asks for a rebind.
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
