/*
 * Cancellation listener that branches on kind. Kind 0 cancels a CancellableTask target. Any other
 * kind treats the target as a CacheOwner and sends TextRange.EMPTY to its listener, first through
 * start and then through finish.
 */
package garteto;

import android.os.CancellationSignal;

public final class CancelAction implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                ((CancellableTask) this.target).cancel();
                return;
            default:
                CacheOwner cacheOwner = (CacheOwner) this.target;
                // A null target with a nonzero kind makes cancellation a no-op.
                if (cacheOwner != null) {
                    RangeListener listener = cacheOwner.listener;
                    if (listener != null) {
                        listener.start(TextRange.EMPTY);
                    }
                    // The listener field is read again rather than reused, so finish goes to
                    // whatever listener is set after start runs, or is skipped if it is now null.
                    RangeListener currentListener = cacheOwner.listener;
                    if (currentListener != null) {
                        currentListener.finish(TextRange.EMPTY);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
