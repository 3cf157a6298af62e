/*
 * Exposes the qp2 constants x, w and v under light, dark and high-contrast palette names.
 */
package garteto;

public abstract class ThemeDefaults {
    public static final qp2 lightPalette;
    public static final qp2 darkPalette;
    public static final qp2 highContrastPalette;

    static {
        lightPalette = qp2.x;
        darkPalette = qp2.w;
        highContrastPalette = qp2.v;
    }
}
