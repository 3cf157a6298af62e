package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

/**
 * Binding base of activity_benefit_highlights: the benefit tables (Part D limits, or copayments
 * with the individual and family tables), the future-benefits view, the empty message, and the
 * variables the screen sets (FragmentBenefitHighlightsBinding fills them).
 */
public abstract class BenefitHighlightsBinding extends ViewDataBinding {
    public final ThemeCircleProgressBar benefitsPgBar;
    public final ThemeButton btnViewPdf;
    public final LinearLayout copaymentContainer;
    public final IxriLixTextView emptyMsg;
    public final LinearLayout familyTable;
    public final FutureBenefitsView fbvBenefitHighlights;
    public final LinearLayout individualTable;
    public final LinearLayout partdBenefitTable;
    public final NestedScrollView scrollView;

    /** The screen that handles the PDF and glossary clicks. */
    public BenefitHighlightsActivity handler;
    public BenefitHighlightsViewModel viewModel;
    /** The loading, showBenefits and glossary-enabled variables, as their setters store them. */
    public boolean filled;
    public boolean showBenefits;
    public boolean enabled;

    protected BenefitHighlightsBinding(Object bindingComponent, View root, ThemeCircleProgressBar benefitsPgBar,
            ThemeButton btnViewPdf, LinearLayout copaymentContainer, IxriLixTextView emptyMsg, LinearLayout familyTable,
            FutureBenefitsView fbvBenefitHighlights, LinearLayout individualTable, LinearLayout partdBenefitTable,
            NestedScrollView scrollView) {
        super(0, root, bindingComponent);
        this.benefitsPgBar = benefitsPgBar;
        this.btnViewPdf = btnViewPdf;
        this.copaymentContainer = copaymentContainer;
        this.emptyMsg = emptyMsg;
        this.familyTable = familyTable;
        this.fbvBenefitHighlights = fbvBenefitHighlights;
        this.individualTable = individualTable;
        this.partdBenefitTable = partdBenefitTable;
        this.scrollView = scrollView;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setShowBenefits(boolean showBenefits);

    public abstract void setEnabled(boolean enabled);
}
