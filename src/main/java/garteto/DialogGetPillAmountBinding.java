package garteto;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.dialog_get_pill_amount. Each view is found by its id; the layout binds no
 * variables.
 */
public class DialogGetPillAmountBinding extends ViewDataBinding {
    public final EditText inputField;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView subtitleView;
    /** The dialog's button style (4 or 5), set by DialogUtils.showPillAmountDialog. */
    public Integer buttonType;
    public long dirtyFlags;

    public void setButtonType(Integer buttonType) {
        this.buttonType = buttonType;
    }

    public DialogGetPillAmountBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.inputField = root.findViewById(R.id.input_field);
        this.titleView = root.findViewById(R.id.title_view);
        this.valueView = root.findViewById(R.id.value_view);
        this.subtitleView = root.findViewById(R.id.subtitle_view);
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
