/*
 * Switches a benefits view between its current and future displays when this clickable text span
 * is tapped. The span keeps the view and a settings object resolved lazily from the view's Koin
 * container. Each click reads the stored future-benefits flag and, if auto UI change is on,
 * switches the view. It then logs a click event when a header title is set, writes the opposite
 * flag back to the profile attributes, and runs the matching detail-showing listener when the
 * corresponding span is set.
 */
package garteto;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

import kotlin.jvm.JvmClassMappingKt;

public final class BenefitsToggleSpan extends ClickableSpan {
    public final Object stateLazy;
    public final FutureBenefitsView benefitsView;

    public BenefitsToggleSpan(FutureBenefitsView futureBenefitsView) {
        super();
        this.benefitsView = futureBenefitsView;
        // The lookup is deferred until the first click and guarded by SYNCHRONIZED mode, so the
        // Koin resolution runs at most once even if clicks arrive from different threads.
        this.stateLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED,
                () -> futureBenefitsView.getKoin().get(JvmClassMappingKt.getKotlinClass(StateHolder2.class), null, null));
    }

    @Override
    public void onClick(View widget) {

        Object lazy = stateLazy;
        // A true flag is cleared to false here; a false flag is set to true below. The two
        // branches mirror each other, with the future and current calls swapped.
        if (((SettingsRepository) ((kotlin.Lazy) lazy).getValue()).isFutureBenefitsStatusEnabled()) {
            // The view is switched only when auto UI change is enabled, but the flag is written
            // either way.
            if (this.benefitsView.getEnableAutoUIChange()) {

                this.benefitsView.showGoToFuture();
            }
            if (this.benefitsView.headerTitle != null) {
                IxriLix impact = IxriLix.getInstance();
                IxriLix.logEvent(impact, "current_benefits_click_here", null, this.benefitsView.headerTitle, 2);
            }

            ((SettingsRepository) ((kotlin.Lazy) lazy).getValue()).preferences.getAttributes().put(ProfileFields.futureBenefitsStatus, Boolean.valueOf(false));

            if (this.benefitsView.currentSpan != null) {
                this.benefitsView.getOnClickCurrentDetailShowing().onClick(this.benefitsView);
            }

            // Returning here keeps the code below from running and setting the flag back to true.
            return;
        }

        if (this.benefitsView.getEnableAutoUIChange()) {
            this.benefitsView.showGoToCurrent();
        }

        if (this.benefitsView.headerTitle != null) {
            IxriLix impact = IxriLix.getInstance();
            IxriLix.logEvent(impact, "future_benefits_click_here", null, this.benefitsView.headerTitle, 2);
        }

        ((SettingsRepository) ((kotlin.Lazy) lazy).getValue()).preferences.getAttributes().put(ProfileFields.futureBenefitsStatus, Boolean.valueOf(true));

        if (this.benefitsView.futureSpan != null) {
            this.benefitsView.getOnClickFutureDetailShowing().onClick(this.benefitsView);
        }

    }

}
