/*
 * Ties a coroutine scope to lifecycle callbacks: on stop and on destroy it resets the job of a
 * LazyJobContext scope, or dispatches a CancelAction(1) to any other scope, while onStart does
 * nothing.
 */
package garteto;

import kotlinx.coroutines.CoroutineScope;

public final class CloseableWrapper implements LifecycleObserver {
    public final CoroutineScope target;

    @Override
    public final void onStart() {
    }

    public CloseableWrapper(CoroutineScope coroutineScope) {
        this.target = coroutineScope;
    }

    @Override
    public final void onDestroy() {
        // onStop runs this same branch, so whichever of the two callbacks comes first already
        // triggers the reset or the cancel.
        CoroutineScope coroutineScope = this.target;
        if (coroutineScope instanceof LazyJobContext) {
            ((LazyJobContext) coroutineScope).resetJob();
        } else {
            CoroutineRunner.dispatch(coroutineScope, new CancelAction(1));
        }
    }

    @Override
    public final void onStop() {
        CoroutineScope coroutineScope = this.target;
        if (coroutineScope instanceof LazyJobContext) {
            ((LazyJobContext) coroutineScope).resetJob();
        } else {
            CoroutineRunner.dispatch(coroutineScope, new CancelAction(1));
        }
    }
}
