/*
 * A two-argument function object whose behavior depends on which constructor built it. The
 * three-argument constructor sets variant 0, which renders through BlendKt.layerContent. The
 * two-argument constructor sets variant 1, which renders through Paginator.pageContent. Both
 * variants cast the first argument to ComposerState, leave the second alone and return
 * UnitValue.INSTANCE.
 */
package garteto;

public final class ContentLambda3 implements SuspendFunction2 {
    public final int variant;
    public final ComposeModifier2 $content;
    public final int $changed;

    public ContentLambda3(ComposeModifier2 composeModifier2, int changed) {
        this.variant = 1;
        this.$content = composeModifier2;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        ComposerState composer = (ComposerState) obj;
        switch (variant) {
            case 0: {
                int changedFlags = HttpClientFactory.updateChangedFlags(1);
                BlendKt.layerContent(this.$content, composer, changedFlags, this.$changed);
                break;
            }
            default: {
                // Variant 1 ORs 1 into $changed before updating, so bit 0 is always set. Variant 0
                // updates the constant 1 and passes $changed on separately.
                int changedFlags = HttpClientFactory.updateChangedFlags(this.$changed | 1);
                Paginator.pageContent(this.$content, composer, changedFlags);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    public ContentLambda3(ComposeModifier2 composeModifier2, int unusedFlags, int changed) {
        this.variant = 0;
        this.$content = composeModifier2;
        this.$changed = changed;
    }
}
