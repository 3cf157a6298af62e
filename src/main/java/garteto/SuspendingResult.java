/*
 * Continuation state for DrawerMenuFragment.ensurePrivacyLoaded. Each resume records the result
 * and calls the function again with this frame.
 */
package garteto;

public final class SuspendingResult
extends Continuation2 {
    public Object result;
    public int label;
    public final DrawerMenuFragment fragment;

    public SuspendingResult(
            DrawerMenuFragment drawerMenuFragment,
            Continuation2 continuation) {
        super(continuation);
        this.fragment = drawerMenuFragment;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label tells ensurePrivacyLoaded that this call is a resume, not a fresh
        // start.
        this.label |= Integer.MIN_VALUE;
        return DrawerMenuFragment.ensurePrivacyLoaded(this.fragment, this);
    }
}
