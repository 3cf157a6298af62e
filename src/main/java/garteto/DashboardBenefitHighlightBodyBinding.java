package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding base of the Part D benefit overview card (PartDBenefitOverviewBinding fills it): the
 * deductible and TROOP progress bars, the header, the empty message and the skeleton shown while
 * loading. BenefitHighlightBindingBase holds it as secondaryListener.
 */
public abstract class DashboardBenefitHighlightBodyBinding extends x77 {
    public final IxriLixCardView container;
    public final LinearLayout contentLayout;
    public final View dividerView;
    public final IxriLixTextView emptyLayout;
    public final RelativeLayout progressGroup;
    public final DashboardPartdBenefitSectionBinding benefitSection;
    public final DashboardHeaderBinding header;
    public final ShimmerItemBinding skeleton;
    public final DashboardPartdEnrollBinding deductibleProgress;
    public final DashboardPartdEnrollBinding troopProgress;
    public final IxriLixTextView troopTitle;
    public final ThemeTextView viewDetails;
    public Boolean mContentVisible;

    protected DashboardBenefitHighlightBodyBinding(Object bindingComponent, View root, IxriLixCardView container, LinearLayout contentLayout, View dividerView, IxriLixTextView emptyLayout, RelativeLayout progressGroup, DashboardPartdBenefitSectionBinding benefitSection, DashboardHeaderBinding header, ShimmerItemBinding skeleton, DashboardPartdEnrollBinding deductibleProgress, DashboardPartdEnrollBinding troopProgress, IxriLixTextView troopTitle, ThemeTextView viewDetails) {
        // Four observed fields: the header, limit, progress and title view models.
        super(4, root, bindingComponent);
        this.container = container;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.emptyLayout = emptyLayout;
        this.progressGroup = progressGroup;
        this.benefitSection = benefitSection;
        this.header = header;
        this.skeleton = skeleton;
        this.deductibleProgress = deductibleProgress;
        this.troopProgress = troopProgress;
        this.troopTitle = troopTitle;
        this.viewDetails = viewDetails;
    }

    public abstract void setContentVisible(Boolean contentVisible);
}
