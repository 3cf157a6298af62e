/*
 * Hands the base binding eleven views of the inflated layout and tracks a single dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. Each read or write of the flag happens under the
 * binding's own lock.
 */
package garteto;

import android.view.View;

import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_notification_preference to PrescriberCardBinding: each view is found by
 * its id. The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class PrescriberCardBindingImpl extends PrescriberCardBinding {
    /**
     * 1 means a binding pass is pending and 0 means none is; no other bit is used.
     */
    public long dirtyFlags;

    public PrescriberCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ThemeTextView) root.findViewById(R.id.name_text),
                (ThemeTextView) root.findViewById(R.id.subtitle_text),
                (IxriLixTextView) root.findViewById(R.id.detail_text),
                (ThemeImageView) root.findViewById(R.id.leading_icon),
                (LinearLayout) root.findViewById(R.id.leading_container),
                (ThemeImageView) root.findViewById(R.id.trailing_icon),
                (IxriLixTextView) root.findViewById(R.id.status_text),
                (LinearLayout) root.findViewById(R.id.action_container),
                (ThemeImageView) root.findViewById(R.id.action_icon),
                (IxriLixTextView) root.findViewById(R.id.action_text),
                (IxriLixTextView) root.findViewById(R.id.footnote_text));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty from the start, so a first pass is requested.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so a field change never asks for a rebind.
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
            // True from construction or invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write into the views, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }
}
