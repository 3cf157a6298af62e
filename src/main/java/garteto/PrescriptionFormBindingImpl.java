/*
 * Hands the request-prescription form's views to the PrescriptionFormBinding constructor, then
 * tags the root and marks the binding dirty. It uses the same dirty-flag cycle as the filter
 * content binding: invalidateAll sets the flag, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package garteto;

import android.view.View;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_request_prescription to PrescriptionFormBinding: each view is found by
 * its id. The layout binds no variables, so a pass only clears the dirty flag.
 */
public final class PrescriptionFormBindingImpl extends PrescriptionFormBinding {
    /**
     * Holds 1 after invalidateAll and 0 after executeBindings; it is guarded by the lock on this
     * binding.
     */
    public long dirtyFlags;

    public PrescriptionFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The arguments must follow the parent constructor's parameter order. A lookup given to a
        // slot of a different view type fails its cast when the binding is built. A swap between
        // two inputs of the same type is not caught and binds the wrong field.
        super(bindingComponent, root,
                (IxriLixTextInputEditText) root.findViewById(R.id.drug_name_input),
                (IxriLixTextInputEditText) root.findViewById(R.id.fill_date_input),
                (ConstraintLayout) root.findViewById(R.id.top_layout),
                (ConstraintLayout) root.findViewById(R.id.bottom_layout),
                (IxriLixTextInputEditText) root.findViewById(R.id.secondary_input),
                (ImageView) root.findViewById(R.id.info_image),
                (ThemeButton) root.findViewById(R.id.action_button),
                (IxriLixAutoCompleteTextView) root.findViewById(R.id.auto_complete_input),
                (ImageView) root.findViewById(R.id.leading_image),
                (ImageView) root.findViewById(R.id.trailing_image),
                (IxriLixTextInputEditText) root.findViewById(R.id.first_detail_input),
                (IxriLixTextInputEditText) root.findViewById(R.id.second_detail_input),
                (IxriLixTextInputEditText) root.findViewById(R.id.third_detail_input),
                (ThemeCircleProgressBar) root.findViewById(R.id.progress_bar),
                (IxriLixTextInputEditText) root.findViewById(R.id.fourth_detail_input),
                (IxriLixTextView) root.findViewById(R.id.title_text),
                (IxriLixTextView) root.findViewById(R.id.subtitle_text),
                (IxriLixTextInputEditText) root.findViewById(R.id.final_input));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        // The root gets this binding as its tag, replacing the layout tag that was cleared just
        // above.
        setRootTag(root);
        // The binding starts dirty, so its first pass runs once after construction.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields exist, so this never triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit 1 is the only state this binding tracks.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True between an invalidateAll and the following executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view values depend on variables, so resetting the flag is all the pass does.
            this.dirtyFlags = 0L;
        }
    }
}
