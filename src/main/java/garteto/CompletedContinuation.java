/*
 * Holds the five values of a finished continuation as an immutable record, with value-based
 * equality, hashing and text form over all five fields. The second constructor and copy take a bit
 * mask to choose which arguments are used and which fall back to null or to the source object.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
    public final Object result;
    public final CancellationHandler cancelHandler;
    public final ComposableContent2 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object obj, CancellationHandler cancellationHandler, ComposableContent2 composableContent2, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = cancellationHandler;
        this.onCancellation = composableContent2;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    /**
     * Bits of i replace arguments with null: 2 clears the handler, 4 clears onCancellation and 16
     * clears the cause, while idempotentResume is always null; with i = 6 only result and th
     * survive.
     */
    public CompletedContinuation(Object obj, CancellationHandler cancellationHandler, ComposableContent2 composableContent2, Throwable th, int i) {
        this(obj, (i & 2) != 0 ? null : cancellationHandler, (i & 4) != 0 ? null : composableContent2, (Object) null, (i & 16) != 0 ? null : th);
    }

    /**
     * Here the bits mean keep the old value: 2 keeps the source handler and 16 keeps its cause.
     * Result, onCancellation and idempotentResume always come from the source, so copy(c, h, null,
     * 16) yields c with handler h.
     */
    public static CompletedContinuation copy(CompletedContinuation completedContinuation, CancellationHandler cancellationHandler, Throwable th, int i) {
        Object obj = completedContinuation.result;
        if ((i & 2) != 0) {
            cancellationHandler = completedContinuation.cancelHandler;
        }
        CancellationHandler cancellationHandler2 = cancellationHandler;
        ComposableContent2 composableContent2 = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        if ((i & 16) != 0) {
            th = completedContinuation.cancelCause;
        }
        return new CompletedContinuation(obj, cancellationHandler2, composableContent2, obj2, th);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal and no field can
        // throw here.
        if (!Intrinsics.areEqual(this.result, completedContinuation.result) || !Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) || !Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) || !Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) || !Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // Each field adds its hash, or 0 when null, and the running total is multiplied by 31
        // before the next one, giving the usual record-style hash that stays consistent with
        // equals.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        CancellationHandler cancellationHandler = this.cancelHandler;
        int hashCode2 = (hashCode + (cancellationHandler == null ? 0 : cancellationHandler.hashCode())) * 31;
        ComposableContent2 composableContent2 = this.onCancellation;
        int hashCode3 = (hashCode2 + (composableContent2 == null ? 0 : composableContent2.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int hashCode4 = (hashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return hashCode4 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation
                + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
}
