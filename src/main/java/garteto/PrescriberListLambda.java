package garteto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * The prescriber list's recompose block: it runs PrescriberFormKt.showPrescriberList again with
 * the same list, submit callback and the caller's changed flags (updated for a forced
 * recomposition).
 */
public final class PrescriberListLambda implements Lambda2 {
    public final List list;
    public final kotlin.jvm.functions.Function1 submitPriorAuth;
    public final int changed;

    public PrescriberListLambda(List list, kotlin.jvm.functions.Function1 submitPriorAuth, int changed) {
        this.list = list;
        this.submitPriorAuth = submitPriorAuth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        PrescriberFormKt.showPrescriberList(this.list, this.submitPriorAuth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
