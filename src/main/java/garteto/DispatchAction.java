/*
 * Function2 whose invoke casts the first argument to q41 and calls ComposeHelpers.ThemedTint with
 * the stored resource id, tint and flags, then returns Unit.
 */
package garteto;

import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2<Object, Object, Object> {

    public final int variant;

    public final int resId;

    public final long tint;

    public final int changedFlags;

    public DispatchAction(int resId, int changedFlags, int variant, long tint) {
        super();
        this.variant = variant;
        this.resId = resId;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        q41 composerArg = (q41) composer;
        switch (this.variant) {
            // Both branches make the same call, and the changed argument is never read; the stored
            // flags get their low bit set before passing through
            // HttpClientFactory.updateChangedFlags.
            case 0 -> ComposeHelpers.ThemedTint(this.resId, this.tint, composerArg, HttpClientFactory.updateChangedFlags(this.changedFlags | 1));
            default -> ComposeHelpers.ThemedTint(this.resId, this.tint, composerArg, HttpClientFactory.updateChangedFlags(this.changedFlags | 1));
        }
        return kotlin.Unit.INSTANCE;
    }
}
