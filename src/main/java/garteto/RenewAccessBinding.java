/*
 * Holds the views of the renew-access layout, each found once by id in the constructor, and tracks
 * pending work with a single dirty flag. Because the layout binds no variables, invalidateAll only
 * sets the flag and asks for a rebind, executeBindings only clears it, and onFieldChange always
 * reports no change.
 */
package garteto;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_usersettings_renew_access. Each view is found by its id; the layout
 * binds no variables.
 */
public class RenewAccessBinding extends ViewDataBinding {
    public final TextView firstNameText;
    public final TextView lastNameText;
    public final TextView emailText;
    public final TextView endDateText;
    public final Spinner spinner;
    public final View renewButton;
    public final View cancelButton;
    /**
     * Set to 1 by invalidateAll and back to 0 by executeBindings. It is read and written only
     * under the binding's own lock, so hasPendingBindings sees a consistent value.
     */
    public long dirtyFlags;

    public RenewAccessBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.firstNameText = root.findViewById(R.id.first_name_text);
        this.lastNameText = root.findViewById(R.id.last_name_text);
        this.emailText = root.findViewById(R.id.email_text);
        this.endDateText = root.findViewById(R.id.end_date_text);
        this.spinner = root.findViewById(R.id.spinner);
        this.renewButton = root.findViewById(R.id.renew_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; the rebind runs executeBindings, which
        // here only clears the flag.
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
