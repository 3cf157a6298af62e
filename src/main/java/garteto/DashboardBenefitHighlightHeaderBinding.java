package garteto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding base of the benefit highlight card for members without Part D (BenefitsDashboardBinding
 * fills it): the summary and family progress bars, the phase texts, the empty message and the
 * skeleton shown while loading. BenefitHighlightBindingBase holds it as primaryListener.
 */
public abstract class DashboardBenefitHighlightHeaderBinding extends x77 {
    public final IxriLixCardView container;
    public final DashboardHeaderBinding header;
    public final LinearLayout contentLayout;
    public final View dividerView;
    public final IxriLixTextView emptyLayout;
    public final BenefitFamilyProgressLayoutBinding familyProgress;
    public final BenefitProgressLayoutBinding summaryProgress;
    public final RelativeLayout progressGroup;
    public final ShimmerItemBinding skeleton;
    public final IxriLixTextView individualPhase;
    public final ThemeTextView familyTitle;
    public final IxriLixTextView familyPhase;
    public final ThemeTextView viewDetails;
    public Boolean mContentVisible;

    protected DashboardBenefitHighlightHeaderBinding(Object bindingComponent, View root, IxriLixCardView container, DashboardHeaderBinding header, LinearLayout contentLayout, View dividerView, IxriLixTextView emptyLayout, BenefitFamilyProgressLayoutBinding familyProgress, BenefitProgressLayoutBinding summaryProgress, RelativeLayout progressGroup, ShimmerItemBinding skeleton, IxriLixTextView individualPhase, ThemeTextView familyTitle, IxriLixTextView familyPhase, ThemeTextView viewDetails) {
        // Four observed fields (BenefitsDashboardBinding's onFieldChange takes ids 0 to 3).
        super(4, root, bindingComponent);
        this.container = container;
        this.header = header;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.emptyLayout = emptyLayout;
        this.familyProgress = familyProgress;
        this.summaryProgress = summaryProgress;
        this.progressGroup = progressGroup;
        this.skeleton = skeleton;
        this.individualPhase = individualPhase;
        this.familyTitle = familyTitle;
        this.familyPhase = familyPhase;
        this.viewDetails = viewDetails;
    }

    public abstract void setContentVisible(Boolean contentVisible);
}
