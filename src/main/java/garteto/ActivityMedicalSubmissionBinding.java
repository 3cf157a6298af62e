/*
 * Keeps the submission result screen's return button and text views, together with a dirty flag.
 * The constructor finds them and then invalidates; invalidateAll sets the flag to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_medical_submission. Each view is found by its id; the layout binds no
 * variables.
 */
public class ActivityMedicalSubmissionBinding extends ViewDataBinding {
    public final View btnReturnHome;
    public final TextView submittedTitle;
    public final TextView successMessage;
    public final TextView doneButton;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Each read and write is done under the binding's own lock, because a long field is not
     * updated atomically without one.
     */
    public long dirtyFlags;

    public ActivityMedicalSubmissionBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.btnReturnHome = root.findViewById(R.id.btn_return_home);
        this.submittedTitle = root.findViewById(R.id.submitted_title);
        this.successMessage = root.findViewById(R.id.success_message);
        this.doneButton = root.findViewById(R.id.done_button);
        this.titleText = root.findViewById(R.id.title_text);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Placed after every lookup, so the binding starts with a bind pending.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Returns false for every field, so no field change ever sets the dirty flag.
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
            // Worked case: 1 after invalidateAll gives true, and 0 after executeBindings gives
            // false.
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
