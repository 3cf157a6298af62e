package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_dialog_notification. Each view is found by its id; the layout binds no
 * variables.
 */
public class DialogNotificationBinding extends ViewDataBinding {
    public final TextView messageView;
    public long dirtyFlags;

    public DialogNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.messageView = root.findViewById(R.id.message_view);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
