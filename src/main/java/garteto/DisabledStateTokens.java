/*
 * Static design-token constants for the disabled state. All three disabled alphas are 0.38, and
 * every color token resolves to either the OnSurface or the OnSurfaceVariant role of
 * ColorSchemeKeyTokens.
 */
package garteto;

public abstract class DisabledStateTokens
{
    public static final float disabledAlpha;
    public static final float disabledContentAlpha;
    public static final float disabledIconAlpha;
    public static final ColorSchemeKeyTokens disabledTrailingColor;
    public static final ColorSchemeKeyTokens supportingTextColor;
    public static final ColorSchemeKeyTokens trailingColor;
    /**
     * These three chain together, so disabledColor, disabledContentColor and disabledIconColor are
     * all OnSurface.
     */
    public static final ColorSchemeKeyTokens disabledColor = ColorSchemeKeyTokens.OnSurface;
    public static final ColorSchemeKeyTokens disabledContentColor = disabledColor;
    public static final ColorSchemeKeyTokens disabledIconColor = disabledContentColor;

    static {
        final ColorSchemeKeyTokens errorColor = ColorSchemeKeyTokens.Error;
        final float tokenValue = ta2.a;
        final ShapeKeyTokens containerShape = ShapeKeyTokens.CornerExtraLarge;
        disabledAlpha = 0.38F;
        disabledContentAlpha = 0.38F;
        disabledIconAlpha = 0.38F;
        final ColorSchemeKeyTokens onSurfaceVariant = ColorSchemeKeyTokens.OnSurfaceVariant;
        // The inline initializers above run before this block because they come first in textual
        // order, so this reads OnSurface.
        disabledTrailingColor = disabledIconColor;
        final TypographyKeyTokens supportingTextFont = TypographyKeyTokens.BodyMedium;
        supportingTextColor = onSurfaceVariant;
        // trailingColor follows supportingTextColor and is OnSurfaceVariant.
        trailingColor = supportingTextColor;
    }
}
