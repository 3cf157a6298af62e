/*
 * Binds the legacy feedback layout by looking up twelve views by id in the given root, then clears
 * the root's tag, registers the root through setRootTag and marks everything dirty. No variables
 * or observables exist, so the dirty flag is the only state: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings only clears it, so binding changes no
 * view.
 */
package garteto;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoOverviewWidget;

/**
 * Binds R.layout.fragment_legacy_feedback. Each view is found by its id; the layout binds no
 * variables.
 */
public class ComponentBinding extends ViewDataBinding {
    public final TextView feedType;
    public final TextView name;
    public final TextView email;
    public final TextView phone;
    public final TextView feedback;
    public final View selectableView;
    public final IxriLixTextInputEditText feedbackTypeInput;
    public final TextView headerText;
    public final IxriLixTextInputEditText clientNameInput;
    public final EditText commentInput;
    public final MedicalInfoOverviewWidget headerView;
    public final View submitButton;
    /**
     * Guarded by this object's lock; 1 means a rebind is pending, 0 means none.
     */
    public long dirtyFlags;

    public ComponentBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.feedType = root.findViewById(R.id.feed_type);
        this.name = root.findViewById(R.id.name);
        this.email = root.findViewById(R.id.email);
        this.phone = root.findViewById(R.id.phone);
        this.feedback = root.findViewById(R.id.feedback);
        this.selectableView = root.findViewById(R.id.selectable_view);
        this.feedbackTypeInput = root.findViewById(R.id.feedback_type_input);
        this.headerText = root.findViewById(R.id.header_text);
        this.clientNameInput = root.findViewById(R.id.client_name_input);
        this.commentInput = root.findViewById(R.id.comment_input);
        this.headerView = root.findViewById(R.id.header_view);
        this.submitButton = root.findViewById(R.id.submit_button);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is already set when the first rebind is requested.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are registered, so no field change ever marks the binding dirty.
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
            // There is nothing to write into the views; clearing the flag makes hasPendingBindings
            // false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }
}
