package garteto;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.network.response.IndividualAndFamily;

/**
 * Binds benefit_progress_layout, the summary progress bar of the benefit highlight card. Each
 * view is found by its id; the one variable is the benefit summary the bar shows (its progress
 * against the out-of-pocket limit, or the deductible limit when there is none).
 * BenefitProgressViewModel lays the labels out over the bar.
 */
public class BenefitProgressLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout progressLayout;
    public final IxriLixTextView progressText;
    public final ProgressBar progressBar;
    public IndividualAndFamily mResultData;
    public long dirtyFlags;

    public BenefitProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.progressLayout = root.findViewById(R.id.cl_progress_bar);
        this.progressText = root.findViewById(R.id.marker_space_view);
        this.progressBar = root.findViewById(R.id.progress);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setResultData(IndividualAndFamily resultData) {
        this.mResultData = resultData;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 3L;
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
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IndividualAndFamily data = this.mResultData;
        if ((flags & 2L) != 0 && data != null && this.progressBar != null) {
            Integer max = data.getOopMax() != null ? data.getOopMax().getLimits() : null;
            if (max == null && data.getDeductible() != null) {
                max = data.getDeductible().getLimits();
            }
            // Max before progress: ProgressBar clamps progress to the current max.
            this.progressBar.setMax(max != null ? max : 0);
            this.progressBar.setProgress(data.getProgress());
        }
    }
}
