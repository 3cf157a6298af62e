package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dashboard.network.response.PartDLimit;

/**
 * Binding base of the Part D benefit overview card (PartDBenefitOverviewBinding fills it): the
 * deductible and TROOP progress bars, the header, the empty message and the skeleton shown while
 * loading. BenefitHighlightBindingBase holds it as secondaryListener. The fields carry the names
 * PartDBenefitOverviewBinding binds; the getters give the names the fragment reads.
 */
public abstract class DashboardBenefitHighlightBodyBinding extends ViewDataBinding {
    public final IxriLixCardView container;
    public final LinearLayout contentLayout;
    public final View dividerView;
    public final IxriLixTextView emptyLayout;
    public final RelativeLayout progressGroup;
    public final DashboardPartdBenefitSectionBinding benefitSectionLayout;
    public final DashboardHeaderBinding headerLayout;
    public final ShimmerItemBinding shimmerLayout;
    public final DashboardPartdEnrollBinding primaryEnrollLayout;
    public final DashboardPartdEnrollBinding secondaryEnrollLayout;
    public final IxriLixTextView troopTitle;
    public final ThemeTextView viewMoreText;
    /** The header and skeleton again, under the names the skeleton step reads. */
    public final DashboardHeaderBinding header;
    public final ShimmerItemBinding skeleton;
    public PartDLimit mBenefitOverview;
    public PartDLimit mBenefitLimit;
    public Boolean mShowOverview;
    public boolean mEnrolled;
    public String mTroopTitle;
    public PartDLimit mSecondLimit;

    protected DashboardBenefitHighlightBodyBinding(Object bindingComponent, View root, IxriLixCardView container, LinearLayout contentLayout, View dividerView, IxriLixTextView emptyLayout, RelativeLayout progressGroup, DashboardPartdBenefitSectionBinding benefitSection, DashboardHeaderBinding header, ShimmerItemBinding skeleton, DashboardPartdEnrollBinding deductibleProgress, DashboardPartdEnrollBinding troopProgress, IxriLixTextView troopTitle, ThemeTextView viewDetails) {
        // Five observed fields: the limit, header, title and progress view models and one more
        // (PartDBenefitOverviewBinding's onFieldChange takes ids 0 to 4).
        super(5, root, bindingComponent);
        this.container = container;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.emptyLayout = emptyLayout;
        this.progressGroup = progressGroup;
        this.benefitSectionLayout = benefitSection;
        this.headerLayout = header;
        this.shimmerLayout = skeleton;
        this.primaryEnrollLayout = deductibleProgress;
        this.secondaryEnrollLayout = troopProgress;
        this.troopTitle = troopTitle;
        this.viewMoreText = viewDetails;
        this.header = header;
        this.skeleton = skeleton;
    }

    public DashboardPartdEnrollBinding getDeductibleProgress() {
        return primaryEnrollLayout;
    }

    public DashboardPartdEnrollBinding getTroopProgress() {
        return secondaryEnrollLayout;
    }

    public ThemeTextView getViewDetails() {
        return viewMoreText;
    }

    public abstract void setBenefitOverview(PartDLimit benefitOverview);

    public abstract void setBenefitLimit(PartDLimit benefitLimit);

    public abstract void setShowOverview(Boolean showOverview);

    public abstract void setEnrolled(boolean enrolled);

    public abstract void setTroopTitle(String troopTitle);

    public abstract void setSecondLimit(PartDLimit secondLimit);

    /** The header's show-action flag (setShowOverview), as the skeleton step sets it. */
    public void setContentVisible(Boolean contentVisible) {
        setShowOverview(contentVisible);
    }
}
