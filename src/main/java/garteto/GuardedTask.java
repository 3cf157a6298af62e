/*
 * Base for runnable work tied to an so7 owner. run skips the work and calls onCancelled when
 * owner.e is set. Otherwise it calls execute, hands any Exception to owner.d together with
 * showErrors, and then calls onCancelled.
 */
package garteto;

import android.os.SystemClock;

import java.util.Objects;

public abstract class GuardedTask implements Runnable {
    public final so7 owner;
    public final long createdAtMillis;
    public final long createdAtElapsed;
    public final boolean showErrors;

    public GuardedTask(so7 owner, boolean showErrors) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        // Both wall-clock time and time since boot are taken at construction; the second is
        // unaffected by clock changes.
        this.createdAtMillis = System.currentTimeMillis();
        this.createdAtElapsed = SystemClock.elapsedRealtime();
        this.showErrors = showErrors;
    }

    public void onCancelled() {
    }

    @Override
    public final void run() {
        so7 owner = this.owner;
        if (owner.e) {
            onCancelled();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            owner.d(e, false, this.showErrors);
            onCancelled();
        }
    }

    public abstract void execute();
}
