/*
 * Returns, on each invoke call, one object picked by kind from target: a view model resolved
 * through KoinResolver with an activity's ViewModelStore, default creation extras and its scope
 * from CoroutineUtils.scopeOf, an instance looked up in a Koin scope, or target itself after a
 * type check. The lookups use either the root scope of the component's Koin or the scope
 * CoroutineUtils.scopeOf returns for the target. No result is kept, so every call runs the switch
 * and its lookup again.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.views.activities.AddPhonePrefActivity;
import com.ixrilix.modules.claimhistory.views.activities.ClaimDetailActivity;
import com.ixrilix.modules.dashboard.views.component.DashboardSearchCardWidget;
import com.ixrilix.modules.deleteaccount.ui.activities.DeleteAccountActivity;
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity;
import com.ixrilix.modules.makepayment.views.MakePaymentActivity;
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity;
import com.ixrilix.modules.medicinechest.views.component.MCDashboardWidget;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity;
import androidx.activity.ComponentActivity;

import org.koin.core.scope.Scope;

/**
 * Deferred supplier whose kind picks what invoke returns. target is cast to the type its kind
 * expects only inside invoke. A mismatched kind and target therefore construct without error and
 * throw ClassCastException on the first call. Kinds outside 0 through 28 use the default branch.
 * The kinds nothing creates are in LazyProvider2Uncreated, the library copy (kind 12, a panel's
 * colour tint) in LazyProvider2LibraryCopies.
 */
public final class LazyProvider2 implements Supplier
{
    /**
     * Chooses the branch in invoke; any value without its own case, 0 and 3 among them, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Not checked in the constructor; a null target comes back as null from the cases that return
     * target itself, and makes the view-model and root-scope cases throw NullPointerException.
     */
    public final Object target;
    
    public LazyProvider2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // Arguments are evaluated left to right, so the MakePaymentActivity cast runs
                // before the ComponentActivity one, and a target of another type fails with
                // ClassCastException before KoinResolver is called.
                return KoinResolver.resolveViewModel(ClassRefs.of(PaymentController.class), ((MakePaymentActivity)this.target).getViewModelStore(), ((MakePaymentActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 28: {
                // Same shape as the default branch, with MCTakenLateActivity as the owner.
                return KoinResolver.resolveViewModel(ClassRefs.of(MedicineChestViewModel.class), ((MCTakenLateActivity)this.target).getViewModelStore(), ((MCTakenLateActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 27: {
                // Goes through the component's Koin to the registry's root scope, not to a scope
                // tied to the component, and asks for StateHolder2 with no qualifier and no
                // parameters; cases 23 and 11 do the same from other widgets.
                return ((MCOptionField)this.target).getKoin().getScopeRegistry().getRootScope().get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 23: {
                return ((MCDashboardWidget)this.target).getKoin().getScopeRegistry().getRootScope().get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 20: {
                // The cast only checks the type, and the same target object comes back on every
                // call; cases 18, 14, 9 and 2 work the same way.
                return (DrugInteractionAddDrugFragment)this.target;
            }
            case 19: {
                // Looks up Sentinel in the scope scopeOf returns for the activity rather than in
                // the root scope; cases 17 and 5 use this pattern for StateHolder2.
                return CoroutineUtils.scopeOf((DrugInteractionInfoActivity)this.target).get(ClassRefs.of(Sentinel.class), null, null);
            }
            case 18: {
                return (DrugInteractionInfoFragment)this.target;
            }
            case 17: {
                return CoroutineUtils.scopeOf((DpcQuantityDialogFragment)this.target).get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 14: {
                return (DependentProfileFragment)this.target;
            }
            case 13: {
                return KoinResolver.resolveViewModel(ClassRefs.of(DeleteAccountViewModel.class), ((DeleteAccountActivity)this.target).getViewModelStore(), ((DeleteAccountActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 11: {
                return ((DashboardSearchCardWidget)this.target).getKoin().getScopeRegistry().getRootScope().get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 9: {
                return (RegisterAccountFragment)this.target;
            }
            case 8: {
                return KoinResolver.resolveViewModel(ClassRefs.of(LocationViewModel.class), ((ClaimDetailActivity)this.target).getViewModelStore(), ((ClaimDetailActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 7: {
                return KoinResolver.resolveViewModel(ClassRefs.of(ChangePasswordViewModel.class), ((ChangePasswordActivity)this.target).getViewModelStore(), ((ChangePasswordActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
            case 5: {
                return CoroutineUtils.scopeOf((PharmacyListFragment2)this.target).get(ClassRefs.of(StateHolder2.class), null, null);
            }
            case 2: {
                return (AddressFragment)this.target;
            }
            case 1: {
                return KoinResolver.resolveViewModel(ClassRefs.of(AddPhonePrefViewModel.class), ((AddPhonePrefActivity)this.target).getViewModelStore(), ((AddPhonePrefActivity)this.target).getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf((ComponentActivity)this.target), null);
            }
        }
    }
}
