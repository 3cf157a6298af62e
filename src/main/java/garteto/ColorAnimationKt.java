/*
 * Animates a packed color during composition through DpAnimationHelper.animateValue, using a
 * remembered converter context.
 */
package garteto;

public abstract class ColorAnimationKt
{
    static {
        AnimationSpecs.spring(0.0F, 0.0F, null, 7);
    }
    
    public static final ValueState animateColorAsState(final long color, final BoundedTweenSpecFactory animationSpec, final Composer composer) {
        final boolean changed = composer.changed(ColorTint.colorSpace(color));
        Object remembered = composer.rememberedValue();
        // The context, built from the color converter and an inverse for the color's space, is
        // rebuilt only on first composition or when the target's color space differs from the last
        // call's; otherwise the remembered one is reused.
        if (changed || remembered == ComposerEmpty.EMPTY) {
            final Codec colorSpace = ColorTint.colorSpace(color);
            final ColorVectorConverter converter = ColorVectorConverter.INSTANCE;
            final DelegatingFunction inverse = new DelegatingFunction(8, colorSpace);
            final AnimationContext context = new AnimationContext(converter, inverse);
            composer.updateRememberedValue(context);
            remembered = context;
        }
        final AnimationContext context = (AnimationContext)remembered;
        return DpAnimationHelper.animateValue(new ColorTint(color), context, animationSpec, "ColorAnimation", composer, 0);
    }
}
