/*
 * Job that is always active and can never be cancelled or completed. Each control call either does
 * nothing or returns NoOpHandle.INSTANCE, and each call that would need a finished or cancelled
 * job throws instead. Callers use it as a context element to run work that outside cancellation
 * cannot stop.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends ContextElement implements JobCallback
{
    /**
     * Shared instance registered under DefaultKeyType.JOB, so it takes the job slot of any context
     * it is added to.
     */
    public static final NonCancellableJob NON_CANCELLABLE;
    
    static {
        NON_CANCELLABLE = new NonCancellableJob(DefaultKeyType.JOB);
    }
    
    public NonCancellableJob(final ContextKey key) {
        super(key);
    }
    
    /**
     * Does nothing, so the job stays active whatever exception is passed.
     */
    @Override
    public final void cancel(final CancellationException ex) {
    }
    
    /**
     * No child is tracked; cancelling this job cannot cancel children, and children cannot cancel
     * it.
     */
    @Override
    public final ChildAttachment attachChild(final SuspendCall suspendCall) {
        return NoOpHandle.INSTANCE;
    }
    
    /**
     * The job never completes, so waiting on it could never resume; the call fails at once
     * instead.
     */
    @Override
    public final Object await(final Continuation continuation) {
        throw new UnsupportedOperationException("This job is always active");
    }
    
    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }
    
    @Override
    public final DisposableRegistration invokeOnCancelling(final Function1 function1) {
        return NoOpHandle.INSTANCE;
    }
    
    /**
     * The handler is dropped and never called, because completion never happens.
     */
    @Override
    public final DisposableRegistration invokeOnCompletion(final boolean cancellingOnly, final boolean immediate, final Function1 function1) {
        return NoOpHandle.INSTANCE;
    }
    
    @Override
    public final boolean isActive() {
        return true;
    }
    
    @Override
    public final boolean isCancelled() {
        return false;
    }
    
    /**
     * Returns false because the job counts as already started.
     */
    @Override
    public final boolean start() {
        return false;
    }
    
    @Override
    public final String toString() {
        return "NonCancellable";
    }
}
