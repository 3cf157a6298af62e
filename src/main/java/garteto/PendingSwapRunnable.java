/*
 * A Runnable that acts on one shared PendingState holder. With type 0 it copies the pending value
 * into current, and with any other type it clears pending.
 */
package garteto;

import java.util.Objects;

public final class PendingSwapRunnable implements Runnable
{
    public final int type;
    public final PendingState target;
    
    /**
     * Both branches run the same null check and store, so type only changes what run does later.
     */
    public PendingSwapRunnable(final PendingState pendingState, final int type) {
        this.type = type;
        switch (type) {
            default: {
                Objects.requireNonNull(pendingState);
                this.target = pendingState;
                return;
            }
            case 1: {
                Objects.requireNonNull(pendingState);
                this.target = pendingState;
                return;
            }
        }
    }
    
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final PendingState target = this.target;
                // Only the reference moves: pending is left as it was, so afterward both fields
                // point to the same object.
                target.current = target.pending;
                return;
            }
            default: {
                this.target.pending = null;
                return;
            }
        }
    }
}
