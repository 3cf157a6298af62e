/*
 * A two-argument composable callback that renders source with bounds. Mode 0 calls
 * CartSessionManager.renderContent, and any other mode calls renderAlternateContent. Both pass the
 * flags that HttpClientFactory.updateChangedFlags returns for 49, and both return Unit.
 */
package garteto;


import kotlin.Unit;
public final class DispatchFunction2 implements SuspendFunction2 {

    public final ComposeModifier2 source;

    public final ComposeContent bounds;

    public final int mode;

    /**
     * The third constructor argument is not stored. Only the fourth argument, held in mode,
     * selects the render path.
     */
    public DispatchFunction2(ComposeModifier2 dragImpl2, ComposeContent callback, int i, int i2) {
        this.mode = i2;
        this.source = dragImpl2;
        this.bounds = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        ComposerScope composerScope = (ComposerScope) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0:
                int i = HttpClientFactory.updateChangedFlags(49);
                CartSessionManager.renderContent(this.source, this.bounds, composerScope, i);
                break;
            default:
                int i2 = HttpClientFactory.updateChangedFlags(49);
                CartSessionManager.renderAlternateContent(this.source, this.bounds, composerScope, i2);
                break;
        }
        return Unit.INSTANCE;
    }
}
