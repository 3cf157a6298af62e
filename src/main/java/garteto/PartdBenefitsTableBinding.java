package garteto;

import android.view.View;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.partd_benefits_table. Each view is found by its id; the layout binds no
 * variables.
 */
public class PartdBenefitsTableBinding extends x77 {
    public final View amountSpent;
    public final View limit;
    public final View accumulatedDeductible;
    public final View limitsDeductible;
    public final View maxAccumulated;
    public final View maxLimits;
    public final View dawMaxAccumulated;
    public final View dawMaxLimits;
    public final View otherBenefitContainer;
    public final View infoButton;
    public long dirtyFlags;

    public PartdBenefitsTableBinding(fk1 bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.amountSpent = root.findViewById(R.id.amount_spent);
        this.limit = root.findViewById(R.id.limit);
        this.accumulatedDeductible = root.findViewById(R.id.accumulated_deductible);
        this.limitsDeductible = root.findViewById(R.id.limits_deductible);
        this.maxAccumulated = root.findViewById(R.id.max_accumulated);
        this.maxLimits = root.findViewById(R.id.max_limits);
        this.dawMaxAccumulated = root.findViewById(R.id.daw_max_accumulated);
        this.dawMaxLimits = root.findViewById(R.id.daw_max_limits);
        this.otherBenefitContainer = root.findViewById(R.id.other_benefit_container);
        this.infoButton = root.findViewById(R.id.info_button);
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
