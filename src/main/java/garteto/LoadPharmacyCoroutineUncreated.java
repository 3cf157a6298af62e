/*
 * Runs one of two coroutine bodies, picked by which constructor built it. Variant 1 starts a
 * SyncViewModel's sync work once, guarded by a started flag flow. Variant 2 turns a prescription
 * list into PrescriptionListFragment's rows, or marks the list disabled instead. create rebuilds
 * the same variant around a new continuation, and invoke runs create and then invokeSuspend.
 * Neither body suspends, so each returns Unit on its first step.
 */
package garteto;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.List;
import kotlinx.coroutines.CoroutineScope;

/*
 * Variants 1 and 2 of LoadPharmacyCoroutine, moved out of it unchanged. No code in the tree creates
 * variant 1, and no code in the build creates variant 2 (its one creator,
 * PharmacyActionCoroutine.loadPrescriptionState, is called nowhere), so this file stays out of the
 * build (README's list).
 */

public final class LoadPharmacyCoroutineUncreated extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Selects the body; target, argument and flag carry that variant's inputs as its constructor
     * stored them.
     */
    public final int variant;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    /**
     * Variant 1: target is the view model, argument the started flow, and z picks the delayed
     * refresh kind.
     */
    public LoadPharmacyCoroutineUncreated(SyncViewModel viewModel, boolean z, FlagStateFlow started, Continuation continuation) {
        super(2, continuation);
        this.variant = 1;
        this.target = viewModel;
        this.flag = z;
        this.argument = started;
    }

    /**
     * Variant 2: argument is the prescription list, and z is passed on to buildItems.
     */
    public LoadPharmacyCoroutineUncreated(List list, Continuation continuation, PrescriptionListFragment prescriptionListFragment, boolean z) {
        super(2, continuation);
        this.variant = 2;
        this.target = prescriptionListFragment;
        this.argument = list;
        this.flag = z;
    }

    /**
     * The scope obj is not read; only the continuation differs from this instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.variant;
        if (i == 1) {
            SyncViewModel viewModel = (SyncViewModel) this.target;
            boolean z2 = this.flag;
            FlagStateFlow started = (FlagStateFlow) this.argument;
            return new LoadPharmacyCoroutineUncreated(viewModel, z2, started, continuation);
        }
        if (i == 2) {
            PrescriptionListFragment prescriptionListFragment = (PrescriptionListFragment) this.target;
            List list = (List) this.argument;
            boolean z3 = this.flag;
            return new LoadPharmacyCoroutineUncreated(list, continuation, prescriptionListFragment, z3);
        }
        throw new IllegalStateException("LoadPharmacyCoroutineUncreated variant " + i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPharmacyCoroutineUncreated) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        boolean z = this.flag;
        Object argument = this.argument;
        Object target = this.target;
        if (i == 1) {
            SyncViewModel viewModel = (SyncViewModel) target;
            CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failure result handed to the resumed step before any work is done.
            ResultUtils.throwOnFailure(obj);
            FlagStateFlow started = (FlagStateFlow) argument;
            // Setting started before launching means a later run with the flag already true
            // launches nothing.
            if (!((Boolean) started.getValue()).booleanValue()) {
                started.setValue(Boolean.TRUE);
                // Always launches SyncTask kind 12 first. Example: z false and started false sets
                // started to true, then launches SyncTask and DelayedRefreshContinuation kind 0.
                CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new SyncTask(viewModel, null, 12), 3);
                if (z) {
                    CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new DelayedRefreshContinuation(viewModel, null, 1), 3);
                } else {
                    CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new DelayedRefreshContinuation(viewModel, null, 0), 3);
                }
            }
            return unit;
        }
        if (i == 2) {
            CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(obj);
            PrescriptionListFragment prescriptionListFragment = (PrescriptionListFragment) target;
            prescriptionListFragment.getViewModel().getClass();
            // If prescriptions are disabled, only the disabled state is set and no rows are built.
            if (AutoRefillViewModel2.isPrescriptionDisabled()) {
                prescriptionListFragment.getRxViewModel().setDisabledState(true);
            } else {
                // Rows are built from the list with z and handed to the fragment.
                prescriptionListFragment.onPrescriptionsLoaded(prescriptionListFragment.getViewModel().buildItems((List) argument, z));
            }
            return unit;
        }
        // Any variant other than 1 or 2 fails here, as in create.
        throw new IllegalStateException("LoadPharmacyCoroutineUncreated variant " + i);
    }
}
