package garteto;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Koin lookups behind synchronized lazies; the kind picks the owner and the type. Kinds 12 to 15:
 * DrugAttributesFragment2's DPC view model, drug price view model, session store and checkout
 * validation helper; 22: AddDrugRequestBuilder's session store; 23: OnboardingGuideManager's
 * preferences editor. The session store is the UserAccountStore Koin binds as Sentinel.
 */
public final class Environment2 implements Function0 {
    public final Object owner;
    public final int kind;

    public Environment2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12:
                return CoroutineUtils.koinFor((DrugAttributesFragment2) this.owner).get(Reflection.getOrCreateKotlinClass(DpcViewModel.class), null, null);
            case 13:
                return CoroutineUtils.koinFor((DrugAttributesFragment2) this.owner).get(Reflection.getOrCreateKotlinClass(DrugPriceViewModel.class), null, null);
            case 14:
                return CoroutineUtils.koinFor((DrugAttributesFragment2) this.owner).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 15:
                return CoroutineUtils.koinFor((DrugAttributesFragment2) this.owner).get(Reflection.getOrCreateKotlinClass(CheckoutValidationHelper.class), null, null);
            case 22:
                return ((AddDrugRequestBuilder) this.owner).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            case 23:
                return ((OnboardingGuideManager) this.owner).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.Editor.class), null, null);
            default:
                throw new AssertionError(this.kind);
        }
    }
}
