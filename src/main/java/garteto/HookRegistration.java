/*
 * Pairs a plugin hook with its listener; the hook must not be null, while the listener is stored
 * unchecked.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class HookRegistration {
    public final PluginHook hook;
    public final SuspendLambda2 listener;

    public HookRegistration(PluginHook hook, SuspendLambda2 suspendLambda2) {
        Intrinsics.checkNotNullParameter(hook, "hook");
        this.hook = hook;
        this.listener = suspendLambda2;
    }
}
