package garteto;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixrilix.modules.benefitcard.views.BenefitCardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

/**
 * BenefitCardActivity's lazy values, by kind: 1 the PhoneNumberViewModel from Koin, held by the
 * activity's view model store. The activity also makes a kind 0 lazy that nothing reads, so it
 * never runs.
 */
public final class BenefitCardLazyInitializer implements Function0 {
    public final BenefitCardActivity activity;
    public final int kind;

    public BenefitCardLazyInitializer(BenefitCardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 1) {
            throw new IllegalStateException("No value for kind " + this.kind);
        }
        Scope scope = CoroutineUtils.koinFor(this.activity);
        CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PhoneNumberViewModel.class), this.activity.getViewModelStore(), null, extras, null, scope, null);
    }
}
