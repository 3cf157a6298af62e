package garteto;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * One walkthrough step's listener. When the step shows, it becomes the active step and its key the
 * current step. The dismiss button on the last step ends the screen's walkthrough (logged as got
 * it, the screen's step group cleared and its close callback run); on any other step it logs got
 * it and the manager shows the next step. The skip control ends the screen's walkthrough through
 * onDismiss.
 */
public final class WalkthroughStepCallback implements InteractionCallback {
    public final OnboardingGuideManager walkthrough;
    public final Activity activity;
    public final Integer stepKey;
    public final Function0 onDashboardWTClose;
    public final Function0 onPrescriptionWTClose;
    public final boolean isLastStep;

    public WalkthroughStepCallback(OnboardingGuideManager walkthrough, Activity activity, Integer stepKey,
                                   Function0 onDashboardWTClose, Function0 onPrescriptionWTClose, boolean isLastStep) {
        this.walkthrough = walkthrough;
        this.activity = activity;
        this.stepKey = stepKey;
        this.onDashboardWTClose = onDashboardWTClose;
        this.onPrescriptionWTClose = onPrescriptionWTClose;
        this.isLastStep = isLastStep;
    }

    /** The step is shown. */
    @Override
    public final void onError(ShowcaseView showcaseView) {
        WalkthroughManager.activeStep = showcaseView;
        WalkthroughManager.currentStep = stepKey;
    }

    /** The member dismissed the step. */
    @Override
    public final void onSuccess(ShowcaseView showcaseView, DismissType dismissType) {
        if (dismissType == DismissType.NOF_CLICKED) {
            if (isLastStep) {
                WalkthroughManager.onStepDismissed(walkthrough, "GotIt", stepKey, onDashboardWTClose, onPrescriptionWTClose);
                WalkthroughManager.activeStep = null;
                WalkthroughManager.activeWalkthrough = null;
                WalkthroughManager.currentStep = 0;
            } else {
                UtilityFactory.logEvent(walkthrough, WalkthroughManager.currentStep, "%s_step%d_got_it");
            }
        } else {
            WalkthroughManager.onDismiss(walkthrough, showcaseView, "Skip", activity, stepKey, onDashboardWTClose, onPrescriptionWTClose);
        }
    }
}
