/*
 * Sets padding and size constants once at class load. ExtraSmallContainerPaddingValues is an ev4
 * built from jf0's start and end values with 8 on the other two sides. DefaultIconSize is 58, and
 * DefaultSpacing copies vl0.a.
 */
package garteto;

public abstract class PaddingDefaults {
    public static final ev4 ExtraSmallContainerPaddingValues;
    public static final float DefaultIconSize;
    public static final float DefaultSpacing;

    static {
        float start = jf0.a;
        float end = jf0.b;
        float medium = 16;
        float spacing = vl0.a;
        float small = 8;
        ExtraSmallContainerPaddingValues = new ev4(start, small, end, small);
        androidx.compose.foundation.layout.b.a(medium, small, end, small);
        float twelve = 12;
        androidx.compose.foundation.layout.b.a(twelve, small, twelve, small);
        androidx.compose.foundation.layout.b.a(twelve, small, medium, small);
        DefaultIconSize = 58;
        DefaultSpacing = vl0.a;
    }
}
