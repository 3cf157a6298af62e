/*
 * Holds the six arguments of one showPriorAuthScreen call so the runtime can replay it; invoke
 * ignores force and forwards the stored values in their original order.
 */
package garteto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * The prior auth screen scaffold's recompose block: it runs PrescriberFormKt.showPriorAuthScreen
 * again with the same arguments and the caller's changed flags (updated for a forced
 * recomposition).
 */
public final class ScaffoldDetailsLambda implements Lambda2 {
    public final kotlin.jvm.functions.Function1 submitPriorAuth;
    public final kotlin.jvm.functions.Function0 onBackNavigation;
    public final List list;
    public final boolean first;
    public final boolean second;
    /**
     * The caller's changed bit mask, kept unmodified; the extra bit is added only when the call is
     * replayed.
     */
    public final int changed;

    public ScaffoldDetailsLambda(kotlin.jvm.functions.Function1 submitPriorAuth, kotlin.jvm.functions.Function0 onBackNavigation, List list, boolean first, boolean second, int changed) {
        this.submitPriorAuth = submitPriorAuth;
        this.onBackNavigation = onBackNavigation;
        this.list = list;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the mask, so a stored 6
        // is passed on as updateChangedFlags(7).
        PrescriberFormKt.showPriorAuthScreen(this.submitPriorAuth, this.onBackNavigation, this.list, this.first, this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
