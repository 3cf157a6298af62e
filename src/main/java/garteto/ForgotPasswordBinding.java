package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.forgot_password_activity. The click handler tells the views apart by their ids
 * (continue_btn, call_mid, cancel, confirm_continue_btn), so those ids are the layout's; the
 * field names are the fragment's.
 */
public class ForgotPasswordBinding extends ViewDataBinding {
    public final ImageView logoImage;
    public final IxriLixTextInputEditText usernameInput;
    public final TextView titleText;
    public final TextView callLink;
    public final TextView subtitleText;
    public final ConfirmViews continueInclude;
    public long dirtyFlags;

    public ForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.logoImage = root.findViewById(R.id.logo);
        this.usernameInput = root.findViewById(R.id.username_input);
        this.titleText = root.findViewById(R.id.continue_btn);
        this.callLink = root.findViewById(R.id.call_mid);
        this.subtitleText = root.findViewById(R.id.cancel);
        this.continueInclude = new ConfirmViews(root);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The confirmation part of the layout: its one button.
     */
    public static final class ConfirmViews {
        public final View continueButton;

        ConfirmViews(View root) {
            this.continueButton = root.findViewById(R.id.confirm_continue_btn);
        }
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
