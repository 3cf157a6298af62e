/*
 * One click listener serves two legal links, chosen by kind. Each click logs an analytics event
 * and launches a CoroutineTaskLambda in the shared view model's scope: kind 0 logs
 * terms_of_service_cta and passes "Terms and Conditions", and any other kind logs
 * privacy_practice_cta and passes "Privacy".
 */
package garteto;


import kotlin.Lazy;
import android.view.View;

public final class LegalLinkClickListener implements View.OnClickListener {
  public final int kind;
  public final SetNewPasswordFragment fragment;

  public LegalLinkClickListener(SetNewPasswordFragment webFragment, int i) {
    this.kind = i;
    this.fragment = webFragment;
  }

  @Override
  public final void onClick(View view) {
    // Only 0 selects the terms branch, so kind 1, 2 or -5 all open the privacy link.
    switch (this.kind) {
      case 0:
        SetNewPasswordFragment webFragment = this.fragment;
        AnalyticsTracker.trackEvent(webFragment, "terms_of_service_cta", null, null, 6);
        SharedViewModel sharedViewModel =
            (SharedViewModel) webFragment.sharedViewModel.getValue();
        // getClass here throws NullPointerException if the view model is null, before anything is
        // launched.
        sharedViewModel.getClass();
        CoroutineLauncher.launch(
            ViewModelScope.getViewModelScope(sharedViewModel),
            null,
            null,
            new CoroutineTaskLambda(sharedViewModel, "Terms and Conditions", null),
            3);
        break;
      default:
        SetNewPasswordFragment webFragment2 = this.fragment;
        AnalyticsTracker.trackEvent(webFragment2, "privacy_practice_cta", null, null, 6);
        SharedViewModel sharedViewModel2 =
            (SharedViewModel) webFragment2.sharedViewModel.getValue();
        sharedViewModel2.getClass();
        CoroutineLauncher.launch(
            ViewModelScope.getViewModelScope(sharedViewModel2),
            null,
            null,
            new CoroutineTaskLambda(sharedViewModel2, "Privacy", null),
            3);
        break;
    }
  }
}
