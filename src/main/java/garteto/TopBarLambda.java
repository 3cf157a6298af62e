package garteto;

import androidx.compose.runtime.Composer;

/**
 * The prior auth screen's top bar (PrescriberFormKt.showPriorAuthScreen), kind 0: the title and a
 * back arrow that runs onBackNavigation.
 */
public final class TopBarLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onBackNavigation;
    public final int kind;

    public TopBarLambda(kotlin.jvm.functions.Function0 onBackNavigation, int kind) {
        this.onBackNavigation = onBackNavigation;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        if (this.kind != 0) {
            throw new IllegalStateException("No top bar for kind " + this.kind);
        }
        PrescriberFormParts.priorAuthTopBar(this.onBackNavigation, (Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
