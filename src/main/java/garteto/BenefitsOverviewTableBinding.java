/*
 * Keeps the views of the benefits overview table, each looked up once in the constructor, along
 * with the benefit details and title that callers store on it. executeBindings writes to none of
 * these views. It only clears the single dirty bit. That bit is set by invalidateAll and reported
 * by hasPendingBindings.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.benefits_overview_table. Each view is found by its id; the layout binds no
 * variables.
 */
public class BenefitsOverviewTableBinding extends ViewDataBinding {
    public final TextView amountSpent;
    public final TextView limit;
    public final TextView accumulatedDeductible;
    public final TextView limitsDeductible;
    public final TextView maxAccumulated;
    public final TextView maxLimits;
    public final TextView dawMaxAccumulated;
    public final TextView dawMaxLimits;
    public final LinearLayout otherBenefitContainer;
    public final View infoButton;
    public long dirtyFlags;

    public BenefitsOverviewTableBinding(DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange always returns false.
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
        // Sets the one dirty bit, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit: with no variables, a full invalidate is the whole state.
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
        // The lock matches invalidateAll and hasPendingBindings, so the flag is set, read and
        // cleared under the same monitor.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /** The individual or family amounts this table shows, and its title. */
    public com.ixrilix.modules.dashboard.network.response.IndividualAndFamily benefitDetails;
    public String title;

    /**
     * Stores the value only; no dirty bit is set and no rebind is requested.
     */
    public void setBenefitDetails(com.ixrilix.modules.dashboard.network.response.IndividualAndFamily benefitDetails) {
        this.benefitDetails = benefitDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
