package garteto;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

/**
 * Clickable text span that toggles the benefits view between current and future benefits and
 * stores the new choice in settings.
 */
public final class BenefitsToggleSpan extends ClickableSpan {
    public final Object stateLazy;
    public final FutureBenefitsView benefitsView;

    public BenefitsToggleSpan(FutureBenefitsView futureBenefitsView) {
        super();
        this.benefitsView = futureBenefitsView;
        // The settings repository is resolved lazily on first click, using the SYNCHRONIZED mode
        // of the lazy holder.
        this.stateLazy = vg.W(bp3.SYNCHRONIZED, new FutureBenefitsInjector(futureBenefitsView, 1));
    }

    @Override
    public void onClick(View widget) {

        Object lazy = stateLazy;
        // The stored flag is read before it is written, so each click flips it: if future benefits
        // are shown, switch to current and store false.
        if (((SettingsRepository) ((ym3) lazy).getValue()).isFutureBenefitsShown()) {
            if (this.benefitsView.getEnableAutoUIChange()) {

                this.benefitsView.showGoToFuture();
            }
            // The analytics event is sent only when the view has an event parameter; with no
            // parameter the toggle still happens.
            if (this.benefitsView.mEventParam != null) {
                IxriLix impact = ApplicationHolder.getApplication();
                IxriLix.logEvent(impact, "current_benefits_click_here", null, this.benefitsView.mEventParam, 2);
            }

            ((SettingsRepository) ((ym3) lazy).getValue()).preferences.storage.put(ProfileFields.futureBenefitsStatus, Boolean.valueOf(false));

            if (this.benefitsView.onClickCurrentDetailShowing != null) {
                this.benefitsView.getOnClickCurrentDetailShowing().onClick(this.benefitsView);
            }

            // This return stops the future-benefits branch below from also running, which would
            // undo the toggle.
            return;
        }

        if (this.benefitsView.getEnableAutoUIChange()) {
            this.benefitsView.showGoToCurrent();
        }

        if (this.benefitsView.mEventParam != null) {
            IxriLix impact = ApplicationHolder.getApplication();
            IxriLix.logEvent(impact, "future_benefits_click_here", null, this.benefitsView.mEventParam, 2);
        }

        ((SettingsRepository) ((ym3) lazy).getValue()).preferences.storage.put(ProfileFields.futureBenefitsStatus, Boolean.valueOf(true));

        if (this.benefitsView.onClickFutureDetailShowing != null) {
            this.benefitsView.getOnClickFutureDetailShowing().onClick(this.benefitsView);
        }

    }

}
