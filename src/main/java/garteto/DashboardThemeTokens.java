/*
 * Holds fixed dashboard theme values as static constants: colour roles drawn from Severity, sizes
 * drawn from DimensionTokens, and two alpha levels for disabled states.
 */
package garteto;

public abstract class DashboardThemeTokens
{
    public static final float baseSize;
    public static final float contentSize;
    public static final float contentSizeAlias;
    public static final float disabledAlpha;
    public static final float disabledContentAlpha;
    public static final Severity onPrimaryColorRole;
    public static final float onPrimarySize;
    public static final Severity onSurfaceColorRole;
    public static final Severity onSurfaceVariantColorRole;
    public static final Severity primaryColorRole;
    public static final float primarySize;
    
    static {
        // Order matters in this block: the aliases below read earlier fields through the class
        // name, so moving one above its source would make it read the default 0f instead of the
        // token value.
        primaryColorRole = Severity.Primary;
        primarySize = DimensionTokens.level0;
        onSurfaceColorRole = Severity.OnSurface;
        // baseSize, contentSize and contentSizeAlias form a chain that ends at primarySize, so all
        // three equal DimensionTokens.level0.
        baseSize = DashboardThemeTokens.primarySize;
        disabledAlpha = 0.1f;
        onSurfaceVariantColorRole = Severity.OnSurfaceVariant;
        disabledContentAlpha = 0.38f;
        contentSize = DashboardThemeTokens.baseSize;
        onPrimaryColorRole = Severity.OnPrimary;
        onPrimarySize = DimensionTokens.level1;
        contentSizeAlias = DashboardThemeTokens.contentSize;
    }
}
