/*
 * Resolves one dependency for each kind, choosing the branch from the kind. Activity kinds call
 * KoinResolver.resolveViewModel with the activity's view model store, default creation extras and
 * Koin scope. Widget kinds read StateHolder2 from their Koin root scope. Fragment kinds either
 * return the fragment itself or get a definition from its Koin scope. The supplier keeps no result
 * of its own, so each invoke resolves again; any caching is left to the lazy that wraps it.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity;
import com.ixrilix.modules.claimhistory.views.activities.ClaimDetailActivity;
import com.ixrilix.modules.dashboard.views.activities.BenefitHighlightsActivity;
import com.ixrilix.modules.dashboard.views.component.DashboardSearchCardWidget;
import com.ixrilix.modules.deleteaccount.ui.activities.DeleteAccountActivity;
import com.ixrilix.modules.dpcnew.widget.DpcMailOrderLinkWidget;
import com.ixrilix.modules.dpcnew.widget.DpcMinPriceWidget;
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity;
import com.ixrilix.modules.eob.view.EOBActivity;
import com.ixrilix.modules.makepayment.views.MakePaymentActivity;
import com.ixrilix.modules.medicinechest.views.activities.MCEditFieldActivity;
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity;
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity;
import com.ixrilix.modules.medicinechest.views.component.MCDashboardWidget;
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity;
import androidx.activity.ComponentActivity;

import org.koin.core.scope.Scope;

/*
 * Kinds 0, 3, 4, 6, 10, 15, 16, 21, 22, 24, 25, 26 of LazyProvider2, moved out of it unchanged.
 * No code in the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * Deferred supplier whose kind picks what invoke returns. target is cast to the type its kind
 * expects only inside invoke. A mismatched kind and target therefore construct without error and
 * throw ClassCastException on the first call. Kinds outside 0 through 28 use the default branch.
 */
public final class LazyProvider2Uncreated implements Supplier
{
    /**
     * Fixed at construction; it picks the same branch on every invoke.
     */
    public final int kind;
    /**
     * The activity, widget or fragment whose store, scope or self the chosen branch uses.
     */
    public final Object target;
    
    public LazyProvider2Uncreated(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Case order in a Java switch does not matter. An unlisted kind such as 1 or 28
            // reaches this branch and throws on every call.
            default:
                throw new IllegalStateException("LazyProvider2Uncreated kind " + kind + " is not created");
            case 26: {
                // Kind 26: GraphViewModel held by MCGraphActivity's store and created in that
                // activity's Koin scope.
                return KoinResolver.resolveViewModel(ClassRefs.of(GraphViewModel.class), ((MCGraphActivity)this.target).getViewModelStore(), ((MCGraphActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 25: {
                // Kind 25: the field reads the root scope, not a scope of its own, so it gets the
                // root scope's StateHolder2.
                return ((Scope)((MCFrequencyField)this.target).getKoin().getScopeRegistry().getRootScope()).get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 24: {
                // Kind 24: AddDrugViewModel for MCEditFieldActivity, resolved the same way as kind
                // 26.
                return KoinResolver.resolveViewModel(ClassRefs.of(AddDrugViewModel.class), ((MCEditFieldActivity)this.target).getViewModelStore(), ((MCEditFieldActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 22: {
                // Fragment kinds return the target itself; the cast only checks its type.
                return (InactiveMedicineChestFragment)this.target;
            }
            case 21: {
                // Kind 21: EobViewModel for EOBActivity, resolved through the activity's store,
                // extras and scope.
                return KoinResolver.resolveViewModel(ClassRefs.of(EobViewModel.class), ((EOBActivity)this.target).getViewModelStore(), ((EOBActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 16: {
                // Kind 16: DpcMinPriceWidget reads StateHolder2 from the root scope.
                return ((Scope)((DpcMinPriceWidget)this.target).getKoin().getScopeRegistry().getRootScope()).get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 15: {
                // Kind 15: DpcMailOrderLinkWidget reads StateHolder2 from the root scope, the same
                // as kind 16.
                return ((Scope)((DpcMailOrderLinkWidget)this.target).getKoin().getScopeRegistry().getRootScope()).get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 10: {
                // Kind 10: DashboardHeaderFragment is returned as its own view model owner.
                return (DashboardHeaderFragment)this.target;
            }
            case 6: {
                // Kind 6: PharmacySearchViewModel comes from ZipSearchFragment's Koin scope with a
                // plain get, so no view model store is involved.
                return CoroutineUtils.scopeOf((ZipSearchFragment)this.target).get(ClassRefs.of(PharmacySearchViewModel.class), null, null);
            }
            case 4: {
                // Kind 4: BenefitHighlightsViewModel for BenefitHighlightsActivity, resolved
                // through the activity's store, extras and scope.
                return KoinResolver.resolveViewModel(ClassRefs.of(BenefitHighlightsViewModel.class), ((BenefitHighlightsActivity)this.target).getViewModelStore(), ((BenefitHighlightsActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 3: {
                // Kind 3: Sentinel comes from DrugFragment's Koin scope through a plain scope get.
                return CoroutineUtils.scopeOf((DrugFragment)this.target).get(ClassRefs.of(Sentinel.class), null, null);
            }
            case 0: {
                // Kind 0: ActiveMedicineChestFragment is returned as its own owner.
                return (ActiveMedicineChestFragment)this.target;
            }
        }
    }
}
