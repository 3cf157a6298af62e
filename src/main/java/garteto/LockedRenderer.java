/*
 * Binding that keeps one shared locked flag and exposes it through reset, isActive and activate.
 * Each method switches on variant, but all three branches do the same thing. Every access to
 * locked happens inside synchronized(this), so callers on different threads see a consistent
 * value.
 */
package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public final class LockedRenderer extends ViewDataBinding3 {
    public final View anchorView;
    public final int variant;
    /**
     * Zero means inactive and one means active; no other values are written here.
     */
    public long locked;

    public LockedRenderer(DataBindingComponent dataBindingComponent, View view, View view2, int i) {
        super(0, view, dataBindingComponent);
        this.variant = i;
        this.anchorView = view2;
    }

    private void unlock() {
        synchronized (this) {
            locked = 0L;
        }
    }

    private void unlockSecondary() {
        synchronized (this) {
            locked = 0L;
        }
    }

    private boolean isLocked() {
        synchronized (this) {
            return locked != 0;
        }
    }

    private boolean isLockedSecondary() {
        synchronized (this) {
            return locked != 0;
        }
    }

    /**
     * The flag is set inside the monitor, and scheduleRebind is called after leaving it, so the
     * lock is not held while the rebind is requested.
     */
    private void lockPrimary() {
        synchronized (this) {
            locked = 1L;
        }
        scheduleRebind();
    }

    private void lockSecondary() {
        synchronized (this) {
            locked = 1L;
        }
        scheduleRebind();
    }

    @Override
    public final void reset() {
        // Variants 0 and 1 and any other value all reset locked to 0.
        switch (this.variant) {
            case 0:
                unlock();
                break;
            case 1:
                unlockSecondary();
                break;
            default:
                synchronized (this) {
                    locked = 0L;
                }
                break;
        }
    }

    /**
     * Reports true exactly when activate ran more recently than reset.
     */
    @Override
    public final boolean isActive() {
        switch (this.variant) {
            case 0:
                return isLocked();
            case 1:
                return isLockedSecondary();
            default:
                synchronized (this) {
                    return locked != 0;
                }
        }
    }

    @Override
    public final void activate() {
        switch (this.variant) {
            case 0:
                lockPrimary();
                break;
            case 1:
                lockSecondary();
                break;
            default:
                synchronized (this) {
                    locked = 1L;
                }
                scheduleRebind();
                break;
        }
    }

    /**
     * Returns false for every variant without reading its arguments.
     */
    @Override
    public final boolean handleEvent(int i, int i2, Object obj) {
        switch (this.variant) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
        return false;
    }
}
