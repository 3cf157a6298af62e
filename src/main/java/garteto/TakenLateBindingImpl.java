package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;

/**
 * Binds R.layout.activity_mc_taken_late to TakenLateBinding: each view is found by its id. The
 * layout binds no variables, so a pass only clears the dirty flag.
 */
public final class TakenLateBindingImpl extends TakenLateBinding {
    public long dirtyFlags;

    public TakenLateBindingImpl(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (ConstraintLayout) root.findViewById(R.id.parent_layout),
                (IxriLixTextView) root.findViewById(R.id.title_text_view),
                (IxriLixTextView) root.findViewById(R.id.sub_text_view),
                (MCFieldItem) root.findViewById(R.id.option_one),
                (MCFieldItem) root.findViewById(R.id.option_two),
                (MCFieldItem) root.findViewById(R.id.option_three),
                (IxriLixTextView) root.findViewById(R.id.selected_time),
                (ThemeButton) root.findViewById(R.id.primary_button),
                (ThemeButton) root.findViewById(R.id.secondary_button));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setIsLoading(Boolean isLoading) {
        // Kept for the screen's state; no view of this layout binds it.
        this.isLoading = isLoading;
    }

    @Override
    public final void setOptionSelected(Boolean optionSelected) {
        // Kept for the screen's state; no view of this layout binds it.
        this.optionSelected = optionSelected;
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
