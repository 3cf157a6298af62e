package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.cp_list_item to DpcCardBinding: each view is found by its id. The layout binds
 * no variables, so a pass only clears the dirty flag.
 */
public final class DpcCardBindingImpl extends DpcCardBinding {
    public long dirtyFlags;

    public DpcCardBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ConstraintLayout) root.findViewById(R.id.container),
                (IxriLixCardView) root.findViewById(R.id.card_view),
                (AppCompatTextView) root.findViewById(R.id.title_view),
                (AppCompatTextView) root.findViewById(R.id.subtitle_view),
                (AppCompatTextView) root.findViewById(R.id.amount_view),
                (AppCompatTextView) root.findViewById(R.id.date_view),
                (DpcMailOrderLinkWidget) root.findViewById(R.id.mail_order_link));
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
