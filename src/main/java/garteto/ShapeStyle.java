/*
 * Holds final references to a shape's header and body styles and its type, plus a corner radius
 * wrapped in a ParcelableFloatState at construction.
 */
package garteto;

public final class ShapeStyle
{
    public final BodyStyle bodyStyle;
    public final ParcelableFloatState cornerRadius;
    public final HeaderStyle headerStyle;
    public final ShapeType shape;
    
    public ShapeStyle(final HeaderStyle headerStyle, final BodyStyle bodyStyle, final float n, final ShapeType shape) {
        this.headerStyle = headerStyle;
        this.bodyStyle = bodyStyle;
        this.cornerRadius = new ParcelableFloatState(n);
        this.shape = shape;
    }
}
