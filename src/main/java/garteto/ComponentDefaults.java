/*
 * Shared layout constants set once at class load: a 40 height, a full-corner shape, and spacings
 * of 8 and 24.
 */
package garteto;

public abstract class ComponentDefaults {
    public static final float DefaultHeight;
    public static final ShapeStyle DefaultShape;
    public static final float SmallSpacing;
    public static final float LargeSpacing;

    static {
        DefaultHeight = (float) 40.0;
        DefaultShape = ShapeStyle.CornerFull;
        SmallSpacing = (float) 8.0;
        LargeSpacing = (float) 24.0;
    }
}
