/*
 * Adapts stored layout arguments to the two-argument lambda form: invoke casts the first argument
 * to the composer, unboxes the second only to reject null, and forwards every stored field to
 * ScreenScaffold.render with adjusted change flags. It holds no state beyond the final fields set
 * by the constructor.
 */
package garteto;


import kotlin.Unit;
public final class LoginScreenWrapper implements SuspendFunction2 {
    public final ComposeModifier2 modifier;
    public final SuspendFunction2 headerContent;
    public final SuspendFunction2 bodyContent;
    public final SuspendFunction2 footerContent;
    public final SuspendFunction2 actionContent;
    public final int padding;
    public final long containerColor;
    public final long contentColor;
    public final ShapeSpec shape;
    public final AnimationSpec typography;
    /**
     * Caller's change flags; invoke sets bit 0 before passing them on.
     */
    public final int changed;
    /**
     * Passed to render unchanged.
     */
    public final int changed1;

    public LoginScreenWrapper(ComposeModifier2 modifier, SuspendFunction2 headerContent, SuspendFunction2 bodyContent, SuspendFunction2 footerContent, SuspendFunction2 actionContent, int padding, long containerColor, long contentColor, ShapeSpec shape, AnimationSpec typography, int changed, int changed1) {
        this.modifier = modifier;
        this.headerContent = headerContent;
        this.bodyContent = bodyContent;
        this.footerContent = footerContent;
        this.actionContent = actionContent;
        this.padding = padding;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.typography = typography;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposableLambda composer = (ComposableLambda) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before HttpClientFactory.updateChangedFlags, so changed = 4 enters as
        // 5.
        int updatedChanged = HttpClientFactory.updateChangedFlags(this.changed | 1);
        ScreenScaffold.render(this.modifier, this.headerContent, this.bodyContent, this.footerContent, this.actionContent, this.padding, this.containerColor, this.contentColor, this.shape, this.typography, composer, updatedChanged, this.changed1);
        return Unit.INSTANCE;
    }
}
