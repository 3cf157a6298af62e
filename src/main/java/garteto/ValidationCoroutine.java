/*
 * Five coroutine bodies over one DocumentScreen, selected by kind. Kinds 0, 2 and 3 refresh the
 * prescription list, kind 1 validates the visible prescription forms, and any other kind restores
 * prescriptions. create clones this instance with the same owner and kind, and invoke runs the
 * clone's invokeSuspend once. No body suspends, so each call finishes synchronously.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ValidationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final DocumentScreen owner;

    /**
     * kind is passed last; it fixes which branch invoke, create and invokeSuspend take for the
     * instance's whole life.
     */
    public ValidationCoroutine(final DocumentScreen owner, final kotlin.coroutines.Continuation continuation, final int kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final ValidationCoroutine validationCoroutine = (ValidationCoroutine) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
                Object unit = kotlin.Unit.INSTANCE;
                validationCoroutine.invokeSuspend(unit);
                return unit;
            }

            case 1:
                // Only this case returns invokeSuspend's result, so the caller receives the
                // Boolean validity rather than Unit.
                return ((ValidationCoroutine) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);

            case 2: {
                final ValidationCoroutine validationCoroutine = (ValidationCoroutine) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
                Object unit = kotlin.Unit.INSTANCE;
                validationCoroutine.invokeSuspend(unit);
                return unit;
            }

            case 3: {
                final ValidationCoroutine validationCoroutine = (ValidationCoroutine) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
                Object unit = kotlin.Unit.INSTANCE;
                validationCoroutine.invokeSuspend(unit);
                return unit;
            }

            // Any kind other than 0 to 3 lands here and, like kinds 0, 2 and 3, discards the
            // body's Unit result.
            default: {
                final ValidationCoroutine validationCoroutine = (ValidationCoroutine) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
                Object unit = kotlin.Unit.INSTANCE;
                validationCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new ValidationCoroutine(this.owner, continuation, 0);

            case 1:
                return new ValidationCoroutine(this.owner, continuation, 1);

            case 2:
                return new ValidationCoroutine(this.owner, continuation, 2);

            case 3:
                return new ValidationCoroutine(this.owner, continuation, 3);

            default:
                // Any kind outside 0 to 3, for example 7 or -1, becomes 4, which the default
                // branches treat exactly as the original did.
                return new ValidationCoroutine(this.owner, continuation, 4);
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (this.kind) {
            case 0: {
                final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure result before the owner is touched.
                ResultKt.throwOnFailure(o);
                this.owner.updatePrescriptionList();
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                // Each enabled input is validated in turn; validation stops at the first failure
                final Boolean expected = Boolean.TRUE;
                boolean valid;
                // A form is checked only when its visibility flag equals TRUE; areEqual treats a
                // null or FALSE flag as hidden, so that form is skipped.
                if (Intrinsics.areEqual(this.owner.getBinding().getPrescription1Visible(), expected)) {
                    valid = this.owner.isFormValid(this.owner.getBinding().prescription1);
                }
                else {
                    // A hidden first form counts as valid, so the checks that follow still run.
                    valid = true;
                }
                // The valid guard short-circuits: if form 1 is visible and valid and form 2 is
                // visible and invalid, isFormValid is never called for forms 3 to 6 and the result
                // is false.
                if (valid && Intrinsics.areEqual(this.owner.getBinding().getPrescription2Visible(), expected)) {
                    valid = this.owner.isFormValid(this.owner.getBinding().prescription2);
                }
                if (valid && Intrinsics.areEqual(this.owner.getBinding().getPrescription3Visible(), expected)) {
                    valid = this.owner.isFormValid(this.owner.getBinding().prescription3);
                }
                if (valid && Intrinsics.areEqual(this.owner.getBinding().getPrescription4Visible(), expected)) {
                    valid = this.owner.isFormValid(this.owner.getBinding().prescription4);
                }
                if (valid && Intrinsics.areEqual(this.owner.getBinding().getPrescription5Visible(), expected)) {
                    valid = this.owner.isFormValid(this.owner.getBinding().prescription5);
                }
                // With all six forms hidden the result is true; otherwise it is the outcome of the
                // last form actually checked.
                return valid && Intrinsics.areEqual(this.owner.getBinding().getPrescription6Visible(), expected)
                        ? this.owner.isFormValid(this.owner.getBinding().prescription6)
                        : valid;
            }

            case 2: {
                final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                // Same refresh as kinds 0 and 3; the kinds differ only in which value the caller
                // supplied.
                this.owner.updatePrescriptionList();
                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                this.owner.updatePrescriptionList();
                return kotlin.Unit.INSTANCE;
            }

            default: {
                final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                // Reached for kind 4, the only kind that create produces outside 0 to 3.
                this.owner.restorePrescriptions();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
