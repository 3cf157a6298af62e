/*
 * Holds the phone screen's input views, found by id from the root, and tracks a pending rebind
 * with one dirty flag. The flag is set on creation and by invalidateAll, and cleared by
 * executeBindings, which binds nothing else.
 */
package garteto;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_phone, the phone screen's number, extension, type, primary choice and
 * submit button.
 */
public class PhoneActivityBinding extends ViewDataBinding {
    public final IxriLixTextInputEditText phoneInput;
    public final IxriLixTextInputEditText extensionInput;
    public final Spinner typeSpinner;
    public final CheckBox primaryCheckBox;
    public final Button submitButton;
    /**
     * 1 means a rebind is pending, 0 means the pass has run; guarded by this object's lock.
     */
    public long dirtyFlags;

    public PhoneActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.phoneInput = root.findViewById(R.id.phone_input);
        this.extensionInput = root.findViewById(R.id.extension_input);
        this.typeSpinner = root.findViewById(R.id.type_spinner);
        this.primaryCheckBox = root.findViewById(R.id.primary_check_box);
        this.submitButton = root.findViewById(R.id.submit);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // The layout observes no fields, so returning false never schedules a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is set first, so hasPendingBindings is already true when the rebind is
        // requested.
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
            // Only the flag is reset; no view is touched.
            this.dirtyFlags = 0L;
        }
    }
}
