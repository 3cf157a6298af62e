/*
 * A two-argument callback that saves a receiver, a modifier, content and flags. When invoked with
 * a composer and an int it ignores, it calls one of two composable functions with the saved
 * arguments and returns Unit.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class ModifierContentLambda extends LambdaBase implements SuspendFunction2 {
    /**
     * 0 selects the Function1 call; any other value selects CoroutineLauncher.renderContent.
     */
    public final int variant;
    public final ComposeModifier block;
    public final int changed;
    public final Indexed content;
    public final Object receiver;

    public ModifierContentLambda(Object obj, ComposeModifier composeModifier, Indexed indexed, int i, int i2) {
        super(2);
        this.variant = i2;
        this.receiver = obj;
        this.block = composeModifier;
        this.content = indexed;
        this.changed = i;
    }

    @Override // garteto.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        q41 composer = (q41) obj;
        ((Number) obj2).intValue();
        // Both calls get the saved changed value with bit 0 set, passed through
        // HttpClientFactory.updateChangedFlags; a changed of 6, for example, becomes 7 before that
        // call.
        int i = this.changed | 1;
        switch (this.variant) {
            case 0:
                // Variant 0 needs both receiver and content to be Function1. Other variants need a
                // ContentScope and a SuspendFunction2.
                androidx.compose.ui.viewinterop.a.b((Function1) this.receiver, this.block, (Function1) this.content, composer, HttpClientFactory.updateChangedFlags(i));
                return kotlin.Unit.INSTANCE;
            default:
                CoroutineLauncher.renderContent((ContentScope) this.receiver, this.block, (SuspendFunction2) this.content, composer, HttpClientFactory.updateChangedFlags(i));
                return kotlin.Unit.INSTANCE;
        }
    }
}
