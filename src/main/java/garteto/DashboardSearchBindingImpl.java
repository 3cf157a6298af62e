package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.views.component.DashboardSearchCardWidget;

/**
 * Binds R.layout.dashboard_header (the dashboard's top header) to DashboardSearchBinding: each
 * view is found by its id. The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class DashboardSearchBindingImpl extends DashboardSearchBinding {
    public long dirtyFlags;

    public DashboardSearchBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (CardView) root.findViewById(R.id.card_view),
                (ThemeImageView) root.findViewById(R.id.icon_image),
                (IxriLixTextView) root.findViewById(R.id.title_text),
                (LinearLayout) root.findViewById(R.id.payment_due_layout),
                (ThemeTextView) root.findViewById(R.id.action_text),
                (IxriLixTextView) root.findViewById(R.id.subtitle_text),
                (IxriLixTextView) root.findViewById(R.id.hint_text),
                (DashboardSearchCardWidget) root.findViewById(R.id.search_widget));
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
            this.dirtyFlags = 0L;
        }
    }
}
