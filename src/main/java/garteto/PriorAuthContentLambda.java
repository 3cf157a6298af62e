package garteto;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * Recompose block chosen by kind; kind 8 runs PrescriberFormKt.showPriorAuthContent again with the
 * same submit callback, prescriber list and inner padding and the caller's changed flags (updated
 * for a forced recomposition).
 */
public final class PriorAuthContentLambda implements Lambda2 {
    public final kotlin.jvm.functions.Function1 submitPriorAuth;
    public final List list;
    public final PaddingValues paddingValues;
    public final int changed;
    public final int kind;

    public PriorAuthContentLambda(kotlin.jvm.functions.Function1 submitPriorAuth, List list, PaddingValues paddingValues, int changed, int kind) {
        this.submitPriorAuth = submitPriorAuth;
        this.list = list;
        this.paddingValues = paddingValues;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        if (this.kind != 8) {
            throw new IllegalStateException("No recompose block for kind " + this.kind);
        }
        PrescriberFormKt.showPriorAuthContent(this.submitPriorAuth, this.list, this.paddingValues, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
