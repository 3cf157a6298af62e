/*
 * Abstract binding for a benefit highlight row that holds the header and body sub-bindings and the
 * bound values, and leaves to subclasses the setters that store those values.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.dashboard.network.response.BenefitHighlight;

public abstract class BenefitHighlightBindingBase extends BaseViewHolder2 {
    // variables
    public boolean mExpandedFlag;
    public boolean mIsEnabledFlag;
    public String mTitleText;
    public BenefitHighlight mBenefitHighlight;
    /**
     * The header and body bindings of the layouts included in this view, fixed at construction.
     */
    public final DashboardBenefitHighlightHeaderBinding primaryListener;
    public final DashboardBenefitHighlightBodyBinding secondaryListener;
    public BenefitProgressViewModel mHighlightBinding;

    public BenefitHighlightBindingBase(BindingComponent bindingComponent, View view, DashboardBenefitHighlightHeaderBinding primaryListener,
        DashboardBenefitHighlightBodyBinding secondaryListener) {
        super(2, view, bindingComponent);
        this.primaryListener = primaryListener;
        this.secondaryListener = secondaryListener;
    }
    /**
     * Returns whatever the subclass's setHighlightBinding last stored, or null before any call.
     */
    public BenefitProgressViewModel getHighlightBinding() {
        return this.mHighlightBinding;
    }

    public abstract void setHighlightBinding(BenefitProgressViewModel highlightBinding);

    public abstract void setExpandedState(boolean expandedState);
    public abstract void bindBenefitHighlight(BenefitHighlight benefitHighlight);
    public abstract void setTitleText(String titleText);
    /**
     * Subclasses define what clearing resets.
     */
    public abstract void clearBenefitHighlight();
}
