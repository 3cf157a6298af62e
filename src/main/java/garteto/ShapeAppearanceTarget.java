/*
 * Contract for objects that accept a replacement shape appearance.
 */
package garteto;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearance);
}
