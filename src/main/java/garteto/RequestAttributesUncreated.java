package garteto;

import android.view.View;

import com.ixrilix.modules.benefitcard.views.BenefitCardActivity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

/*
 * Kind 7 of RequestAttributes (its onFieldChanged case), and its pharmacy-locate and benefit-card
 * refresh cases (kind not shown), moved out of it unchanged. No code in the tree
 * creates this kind, so this file stays out of the build (README's list). Kind 10 went back once
 * RegisterPhoneFragment created it.
 */

/**
 * The onFieldChanged case of RequestAttributes for kind 7; target holds the object each case casts to.
 */
public final class RequestAttributesUncreated {
    public final int kind;
    public Object target;

    public RequestAttributesUncreated(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    public final void onFieldChanged(String key) {
        switch (kind) {
            // Kind 7 refreshes on any key.
            case 7:
                ((PillIdentifierFragment) target).updateResults();
                break;
            default:
                throw new IllegalArgumentException("no uncreated copy for kind " + kind);
        }
    }

    @Override
    public final void onLocateResult(PharmacyLocateResult pharmacy, int i) {
        PharmacyLocatorFragment.onPharmacySelected((PharmacyLocatorFragment) this.target, pharmacy, i);
    }

    @Override
    public final void refreshBenefitCard() {
        BenefitCardActivity activity = ((BenefitCardFragmentBinding) target).activity;
        if (activity != null) {
            // Throws NullPointerException if no view model is returned, before the refresh
            // indicator is stopped.
            activity.getViewModel().getClass();
            ((BenefitCardBinding) activity.getBinding()).swipeRefreshLayout.setRefreshing(false);
        }
    }
}
