/*
 * Deferred call to one of five render functions, chosen by variant and given the saved modifier,
 * block and changed flags together with the composer passed in. The second argument is read as a
 * number but not used, and the call always returns Unit.
 */
package garteto;

public final class ComposeBlock implements SuspendFunction2 {
    public final int variant;
    public final ComposeModifier state;
    public final x21 block;
    public final int changed;

    public ComposeBlock(ComposeModifier composeModifier, x21 block, int i, int i2) {
        this.variant = i2;
        this.state = composeModifier;
        this.block = block;
        this.changed = i;
    }

    @Override // garteto.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        q41 composer = (q41) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the saved flags before updateChangedFlags transforms them for the
        // render call.
        int i = this.changed | 1;
        switch (this.variant) {
            case 0:
                ComposableScreens.renderPrimary(this.state, this.block, composer, HttpClientFactory.updateChangedFlags(i));
                break;
            case 1:
                ComposableScreens.renderSecondary(this.state, this.block, composer, HttpClientFactory.updateChangedFlags(i));
                break;
            case 2:
                ComposableSections.render(this.state, this.block, composer, HttpClientFactory.updateChangedFlags(i));
                break;
            case 3:
                ComposableViews.renderPrimary(this.state, this.block, composer, HttpClientFactory.updateChangedFlags(i));
                break;
            // Any variant other than 0 to 3 falls through to ComposableViews.renderSecondary.
            default:
                ComposableViews.renderSecondary(this.state, this.block, composer, HttpClientFactory.updateChangedFlags(i));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
