package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight;

/**
 * Binding base of the benefit highlight card for members without Part D (BenefitsDashboardBinding
 * fills it): the summary and family progress bars, the phase texts, the empty message and the
 * skeleton shown while loading. BenefitHighlightBindingBase holds it as primaryListener. The
 * fields carry the names BenefitsDashboardBinding binds; the getters give the names the fragment
 * reads.
 */
public abstract class DashboardBenefitHighlightHeaderBinding extends ViewDataBinding {
    public final IxriLixCardView container;
    public final DashboardHeaderBinding otherPharmacyBenefitDeductible;
    public final LinearLayout resultCopayAmountMessageText;
    public final View resultCopayPharmacyBenefitText;
    public final IxriLixTextView emptyLayout;
    public final BenefitFamilyProgressLayoutBinding resultCopayWithoutDeductible;
    public final BenefitProgressLayoutBinding commonTwoPharmacyBenefitProgress;
    public final RelativeLayout resultCopayAmountText;
    public final ShimmerItemBinding shimmerBenefitProgress;
    public final IxriLixTextView textNoBenefit;
    public final ThemeTextView textBenefitHeader;
    public final IxriLixTextView textBenefitDesc;
    public final ThemeTextView viewDetails;
    /** The header and skeleton again, under the names the skeleton step reads. */
    public final DashboardHeaderBinding header;
    public final ShimmerItemBinding skeleton;
    public Boolean mShowDeductible;
    public BenefitHighlight mBenefitHighlight;
    public BenefitProgressViewModel mViewModel;

    protected DashboardBenefitHighlightHeaderBinding(Object bindingComponent, View root, IxriLixCardView container, DashboardHeaderBinding header, LinearLayout contentLayout, View dividerView, IxriLixTextView emptyLayout, BenefitFamilyProgressLayoutBinding familyProgress, BenefitProgressLayoutBinding summaryProgress, RelativeLayout progressGroup, ShimmerItemBinding skeleton, IxriLixTextView individualPhase, ThemeTextView familyTitle, IxriLixTextView familyPhase, ThemeTextView viewDetails) {
        // Four observed fields (BenefitsDashboardBinding's onFieldChange takes ids 0 to 3).
        super(4, root, bindingComponent);
        this.container = container;
        this.otherPharmacyBenefitDeductible = header;
        this.resultCopayAmountMessageText = contentLayout;
        this.resultCopayPharmacyBenefitText = dividerView;
        this.emptyLayout = emptyLayout;
        this.resultCopayWithoutDeductible = familyProgress;
        this.commonTwoPharmacyBenefitProgress = summaryProgress;
        this.resultCopayAmountText = progressGroup;
        this.shimmerBenefitProgress = skeleton;
        this.textNoBenefit = individualPhase;
        this.textBenefitHeader = familyTitle;
        this.textBenefitDesc = familyPhase;
        this.viewDetails = viewDetails;
        this.header = header;
        this.skeleton = skeleton;
    }

    public LinearLayout getContentLayout() {
        return resultCopayAmountMessageText;
    }

    public BenefitFamilyProgressLayoutBinding getFamilyProgress() {
        return resultCopayWithoutDeductible;
    }

    public BenefitProgressLayoutBinding getSummaryProgress() {
        return commonTwoPharmacyBenefitProgress;
    }

    public IxriLixTextView getIndividualPhase() {
        return textNoBenefit;
    }

    public IxriLixTextView getFamilyPhase() {
        return textBenefitDesc;
    }

    public abstract void setShowDeductible(Boolean showDeductible);

    public abstract void setBenefitHighlight(BenefitHighlight benefitHighlight);

    public abstract void setViewModel(BenefitProgressViewModel viewModel);

    /** The header's show-action flag (setShowDeductible), as the skeleton step sets it. */
    public void setContentVisible(Boolean contentVisible) {
        setShowDeductible(contentVisible);
    }
}
