/*
 * Handles a click by logging a view_more_benefit_cta analytics event against the fragment, then
 * opening the stored highlight in that fragment.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.dashboard.network.response.BenefitHighlight;

public final class BenefitHighlightClickListener implements View.OnClickListener {

    public final BenefitHighlightFragment fragment;
    public final BenefitHighlight highlight;
    public final int type;

    public BenefitHighlightClickListener(BenefitHighlightFragment benefitHighlightFragment, BenefitHighlight benefitHighlight, int i) {
        this.type = i;
        this.fragment = benefitHighlightFragment;
        this.highlight = benefitHighlight;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same two steps, so every type value leads to the same event and
        // the same navigation.
        switch (this.type) {
            case 0:
                BenefitHighlightFragment fragment = this.fragment;
                // The event is tracked before openBenefitHighlights runs, so it is recorded even
                // if opening the highlights throws.
                AnalyticsTracker.trackEvent(fragment, "view_more_benefit_cta", null, null, 6);
                fragment.openBenefitHighlights(this.highlight);
                return;
            default:
                BenefitHighlightFragment fragment2 = this.fragment;
                AnalyticsTracker.trackEvent(fragment2, "view_more_benefit_cta", null, null, 6);
                fragment2.openBenefitHighlights(this.highlight);
                return;
        }
    }
}
