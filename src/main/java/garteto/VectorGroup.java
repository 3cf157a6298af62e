/*
 * Describes one group node of a vector image: its name, a rotation about a pivot, scale,
 * translation, clip path data and a child list.
 */
package garteto;

import java.util.ArrayList;
import java.util.List;

public final class VectorGroup
{
    public final String name;
    public final float rotation;
    public final float pivotX;
    public final float pivotY;
    public final float scaleX;
    public final float scaleY;
    public final float translationX;
    public final float translationY;
    public final List clipPathData;
    public final ArrayList children;
    
    /**
     * Each set bit in defaultsMask discards the matching argument for its default: 0x1 an empty
     * name, 0x2 to 0x8 rotation and pivot 0, 0x10 and 0x20 scale 1, 0x40 and 0x80 translation 0,
     * 0x100 an empty clip path. Example: mask 0x30 forces scaleX and scaleY to 1 whatever was
     * passed.
     */
    public VectorGroup(String name, float rotation, float pivotX, float pivotY, float scaleX, float scaleY, float translationX, float translationY, List clipPathData, final int defaultsMask) {
        if ((defaultsMask & 0x1) != 0x0) {
            name = "";
        }
        if ((defaultsMask & 0x2) != 0x0) {
            rotation = 0.0f;
        }
        if ((defaultsMask & 0x4) != 0x0) {
            pivotX = 0.0f;
        }
        if ((defaultsMask & 0x8) != 0x0) {
            pivotY = 0.0f;
        }
        if ((defaultsMask & 0x10) != 0x0) {
            scaleX = 1.0f;
        }
        if ((defaultsMask & 0x20) != 0x0) {
            scaleY = 1.0f;
        }
        if ((defaultsMask & 0x40) != 0x0) {
            translationX = 0.0f;
        }
        if ((defaultsMask & 0x80) != 0x0) {
            translationY = 0.0f;
        }
        if ((defaultsMask & 0x100) != 0x0) {
            final int defaultFillType = VectorDefaults.defaultFillType;
            clipPathData = EmptyItemList.INSTANCE;
        }
        // children is a new list for every group; its reference is final but the list can still be
        // filled after construction.
        final ArrayList list = new ArrayList();
        this.name = name;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.translationY = translationY;
        this.clipPathData = clipPathData;
        this.children = list;
    }
}
