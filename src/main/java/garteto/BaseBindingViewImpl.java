/*
 * Binds the paperless delivery layout by finding each view id once in the constructor and passing
 * the views to BaseBindingView in its parameter order. dirtyFlags is the only state: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package garteto;

import android.view.View;

import androidx.cardview.widget.CardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeSwitchCompat;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_paperless_delivery to BaseBindingView: each view is found by its id.
 * The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class BaseBindingViewImpl extends BaseBindingView {
    /**
     * Guarded by this object's monitor; 1 means a binding pass is pending, 0 means none.
     */
    public long dirtyFlags;

    public BaseBindingViewImpl(BindingComponent bindingComponent, View root) {
        // The lookups must follow BaseBindingView's parameter order; group_view goes in as a plain
        // View.
        super(bindingComponent, root,
                (CardView) root.findViewById(R.id.card_view),
                (IxriLixTextView) root.findViewById(R.id.title_view),
                (ThemeImageView) root.findViewById(R.id.icon_view),
                (ThemeImageView) root.findViewById(R.id.secondary_icon),
                (ThemeButton) root.findViewById(R.id.action_button),
                (ThemeSwitchCompat) root.findViewById(R.id.toggle_switch),
                (IxriLixTextView) root.findViewById(R.id.subtitle_view),
                (IxriLixTextView) root.findViewById(R.id.detail_view),
                (IxriLixTextView) root.findViewById(R.id.footer_view),
                (ThemeTextView) root.findViewById(R.id.hint_view),
                (ThemeButton) root.findViewById(R.id.email_button),
                root.findViewById(R.id.group_view));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marks the first pass pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so no field change asks for a rebind.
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
            this.dirtyFlags = 0L;
        }
    }
}
