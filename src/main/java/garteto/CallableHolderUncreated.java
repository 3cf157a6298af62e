/*
 * Routes listener callbacks from several screens to the fragment or activity stored in delegate,
 * and each callback casts delegate to the screen type it serves. Only onTextChanged reads kind:
 * kind 1 updates the register-account fragment's presenter, and every other kind updates the login
 * activity's presenter. onPageSelected and onToggleClick do nothing.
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

/*
 * Kinds 1 and the default of CallableHolder, moved out of it unchanged. No code in the tree creates these
 * kinds, so this file stays out of the build (README's list).
 */
/**
 * Each interface method casts delegate to the type it needs, so only the methods matching the
 * constructor used for this kind work; others throw ClassCastException. The library kinds this
 * class once held are in CallableHolderLibraryCopies.
 */
public final class CallableHolderUncreated implements OtpCodeListener, VoiceSearchListener, AppBarOffsetListener, ClickListener3 {

    /**
     * Set once by the constructor and read only by onTextChanged.
     */
    public final int kind;

    public Object delegate;

    public CallableHolderUncreated(int i, Object obj) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final void onPageSelected(int i) {
    }

    /**
     * On COLLAPSED, clears the container's collapsed flag and slides it from its own height back
     * to rest over 500 ms. Fill-before keeps the start offset applied before the run begins. On
     * EXPANDED, it hands off to animateBottomView, and any other state does nothing.
     */
    @Override
    public final void onAppBarOffsetChanged(AppBarState state, AppBarLayout appBarLayout) {
        LocalPriceFragment localPriceFragment = (LocalPriceFragment) this.delegate;
        if (state == AppBarState.COLLAPSED) {
            ((DpcHomeBinding) localPriceFragment.getBinding()).collapseContainer.collapsed = false;
            View view = ((DpcHomeBinding) localPriceFragment.getBinding()).collapseContainer;
            float height = (float) ((DpcHomeBinding) localPriceFragment.getBinding()).collapseContainer.getHeight();
            // Slides the container up from below its own height.
            Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
            translateAnimation.setDuration(500);
            translateAnimation.setFillBefore(true);
            translateAnimation.setFillEnabled(true);
            view.startAnimation(translateAnimation);
        } else if (state == AppBarState.EXPANDED) {
            localPriceFragment.animateBottomView(appBarLayout);
        }
    }

    /**
     * Kind 1 skips the update when the view model has no presenter. The default branch calls
     * setValue on the login presenter without a null check.
     */
    @Override
    public final void onTextChanged(String str) {
        switch (this.kind) {

            case 1: {
                MessagePresenter messagePresenter = ((RegisterAccountFragment) this.delegate).getViewModel().messagePresenter;
                if (messagePresenter != null) {
                    messagePresenter.setValue(str);
                }
                return;
            }
            default: {
                final LoginActivity loginActivity = (LoginActivity) this.delegate;
                int flag = LoginActivity.$stable;
                loginActivity.getViewModel().getMessagePresenter().setValue(str);
                return;
            }
        }
    }

    /**
     * Marks the result handler's observer as registered when a handler exists, then writes the
     * result into the search field in either case.
     */
    @Override
    public final void onResult(String str) {
        DrugPriceSearchFragment drugPriceSearchFragment = (DrugPriceSearchFragment) this.delegate;
        GservicesLoader gservicesLoader = drugPriceSearchFragment.activityResultHandler;
        if (gservicesLoader != null) {
            gservicesLoader.observerRegistered = true;
        }
        ((BaseDpcViewHolder) drugPriceSearchFragment.getBinding()).primaryInput.setText(str);
    }

    @Override
    public final void onToggleClick(View view) {
    }

    /**
     * Both click handlers clear fromScreen and log an event before acting; this one calls
     * choosePrescription(false, true).
     */
    @Override
    public final void onSecondaryClick(View view) {
        DrugInteractionAddDrugFragment drugInteractionInfoFragment = (DrugInteractionAddDrugFragment) this.delegate;
        drugInteractionInfoFragment.fromScreen = null;
        AnalyticsTracker.trackEvent(drugInteractionInfoFragment, "choose_from_prescriptions", null, null, 6);
        drugInteractionInfoFragment.choosePrescription(false, true);
    }

    /**
     * Starts DrugSuggestionActivity with AnalyticsOrigin "DRUG INFORMATION" for a result, so its
     * answer returns under request code 1005.
     */
    @Override
    public final void onPrimaryClick(View view) {
        DrugInteractionAddDrugFragment drugInteractionInfoFragment = (DrugInteractionAddDrugFragment) this.delegate;
        drugInteractionInfoFragment.fromScreen = null;
        AnalyticsTracker.trackEvent(drugInteractionInfoFragment, "search_a_new_drug", null, null, 6);
        drugInteractionInfoFragment.startActivityForResult(new Intent(drugInteractionInfoFragment.getActivity(), DrugSuggestionActivity.class).putExtra("AnalyticsOrigin", "DRUG INFORMATION"), 1005);
    }
}
