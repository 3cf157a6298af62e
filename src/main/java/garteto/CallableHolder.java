/*
 * Routes listener callbacks from one shared object to the screen held in delegate. An app-bar
 * offset change animates the local price fragment's collapse container. A text change enables the
 * two-field form's submit button. The two clicks send the drug interaction fragment either to its
 * prescriptions or to drug search. Only onTextChanged looks at kind; every other callback relies
 * on the delegate's runtime type alone.
 */
package garteto;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity;
import com.ixrilix.modules.login.views.activities.LoginActivity;
import com.ixrilix.modules.useraccount.views.activities.EmailActivity;

/**
 * Each interface method casts delegate to the type it needs, so only the methods matching the
 * constructor used for this kind work; others throw ClassCastException. The library kinds this
 * class once held are in CallableHolderLibraryCopies; the drug price search's voice result
 * (onResult), which no kind created here serves, is in CallableHolderUncreated.
 */
public final class CallableHolder implements OtpCodeListener, AppBarOffsetListener, ClickListener3 {

    /**
     * Chooses the onTextChanged branch; 13 is handled there, and any other value throws.
     */
    public final int kind;

    /**
     * The screen the callbacks act on; its runtime type has to match the callback that is invoked.
     */
    public Object delegate;

    public CallableHolder(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * Page changes are ignored.
     */
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onAppBarOffsetChanged(AppBarState state, AppBarLayout appBarLayout) {
        LocalPriceFragment localPriceFragment = (LocalPriceFragment) this.delegate;
        if (state == AppBarState.COLLAPSED) {
            ((DpcHomeBinding) localPriceFragment.getBinding()).collapseContainer.collapsed = false;
            View view = ((DpcHomeBinding) localPriceFragment.getBinding()).collapseContainer;
            float height = (float) ((DpcHomeBinding) localPriceFragment.getBinding()).collapseContainer.getHeight();
            // Slides the container up from below its own height.
            Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
            // Runs for half a second; fill-before with fill enabled applies the starting offset
            // before the animation begins.
            translateAnimation.setDuration(500);
            translateAnimation.setFillBefore(true);
            translateAnimation.setFillEnabled(true);
            view.startAnimation(translateAnimation);
        } else if (state == AppBarState.EXPANDED) {
            // On expansion the fragment animates its own bottom view instead; other states do
            // nothing here.
            localPriceFragment.animateBottomView(appBarLayout);
        }
    }

    @Override
    public final void onTextChanged(String str) {
        // The passed string is ignored; the state comes from the form's inputs.
        switch (this.kind) {
            case 13: {
                final EmailActivity emailActivity = (EmailActivity) this.delegate;
                View view = ((TwoFieldFormBinding) emailActivity.getRootBinding()).submitButton;
                CharSequence text = ((TwoFieldFormBinding) emailActivity.getRootBinding()).secondInput.getText();
                boolean z;
                // Submit is enabled when either field has text. The second field is checked first
                // and the first only when the second is empty, so an empty second field with "a"
                // in the first gives true.
                if (text == null || text.length() <= 0) {
                    CharSequence text2 = ((TwoFieldFormBinding) emailActivity.getRootBinding()).firstInput.getText();
                    z = text2 != null && text2.length() > 0;
                } else {
                    z = true;
                }
                view.setEnabled(z);
                return;
            }
            // Kinds 1 and the default live in CallableHolderUncreated, out of the build.
            default:
                throw new IllegalStateException("CallableHolder kind " + this.kind + " is created by no code");
        }
    }

    /**
     * Toggle clicks are ignored.
     */
    @Override
    public final void onToggleClick(View view) {
    }

    @Override
    public final void onSecondaryClick(View view) {
        DrugInteractionAddDrugFragment drugInteractionInfoFragment = (DrugInteractionAddDrugFragment) this.delegate;
        // fromScreen is cleared on each click before tracking and navigating.
        drugInteractionInfoFragment.fromScreen = null;
        AnalyticsTracker.trackEvent(drugInteractionInfoFragment, "choose_from_prescriptions", null, null, 6);
        drugInteractionInfoFragment.choosePrescription(false, true);
    }

    @Override
    public final void onPrimaryClick(View view) {
        DrugInteractionAddDrugFragment drugInteractionInfoFragment = (DrugInteractionAddDrugFragment) this.delegate;
        drugInteractionInfoFragment.fromScreen = null;
        AnalyticsTracker.trackEvent(drugInteractionInfoFragment, "search_a_new_drug", null, null, 6);
        // Opens drug suggestion with an origin extra and request code 1005, so the answer comes
        // back through this fragment's onActivityResult.
        drugInteractionInfoFragment.startActivityForResult(new Intent(drugInteractionInfoFragment.getActivity(), DrugSuggestionActivity.class).putExtra("AnalyticsOrigin", "DRUG INFORMATION"), 1005);
    }
}
