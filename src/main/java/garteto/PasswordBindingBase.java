/*
 * Data binding for the password validator view, which holds the strength label, four strength bars
 * and the per-rule labels. The constructor looks up each view by id, hands the root's tag over to
 * this binding and finally calls invalidateAll. The dirtyFlags value, guarded by the instance
 * lock, is the only binding state. invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings tests it for nonzero, and executeBindings resets it to 0 without writing to
 * any view.
 */
package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.view_pwd_validator. Each view is found by its id; the layout binds no variables.
 */
public class PasswordBindingBase extends ViewDataBinding {
    /**
     * Assigned once in the constructor. A field is null when the layout lacks the id.
     */
    public final TextView strengthLabel;
    public final TextView charLenValidationLabel;
    public final View strengthBar1;
    public final TextView specCharValidationLabel;
    public final TextView lowerCaseValidationLabel;
    public final TextView upCaseValidationLabel;
    public final View strengthBar2;
    public final TextView numValidationLabel;
    public final View strengthBar4;
    public final View strengthBar3;
    /**
     * The value 1 means a bind is pending and 0 means bound; it is touched only inside
     * synchronized blocks.
     */
    public long dirtyFlags;

    public PasswordBindingBase(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.strengthLabel = root.findViewById(R.id.strength_label);
        this.charLenValidationLabel = root.findViewById(R.id.char_len_validation_label);
        this.strengthBar1 = root.findViewById(R.id.strength_bar1);
        this.specCharValidationLabel = root.findViewById(R.id.spec_char_validation_label);
        this.lowerCaseValidationLabel = root.findViewById(R.id.lower_case_validation_label);
        this.upCaseValidationLabel = root.findViewById(R.id.up_case_validation_label);
        this.strengthBar2 = root.findViewById(R.id.strength_bar2);
        this.numValidationLabel = root.findViewById(R.id.num_validation_label);
        this.strengthBar4 = root.findViewById(R.id.strength_bar4);
        this.strengthBar3 = root.findViewById(R.id.strength_bar3);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Called last, after all view fields are set, so a requested rebind finds them assigned.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released.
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
            // With no bound variables, a bind only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }
}
