package garteto;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;

/**
 * Binds benefit_progress_layout, the summary progress bar of the benefit highlight card. Each
 * view is found by its id; the layout binds no variables. BenefitProgressViewModel lays the
 * labels out over the bar.
 */
public class BenefitProgressLayoutBinding extends x77 {
    public final ConstraintLayout progressLayout;
    public final IxriLixTextView progressText;
    public final ProgressBar progressBar;
    public long dirtyFlags;

    public BenefitProgressLayoutBinding(fk1 bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.progressLayout = root.findViewById(R.id.cl_progress_bar);
        this.progressText = root.findViewById(R.id.marker_space_view);
        this.progressBar = root.findViewById(R.id.progress);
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
