/*
 * Holds a named path's start, end and control coordinates, its stroke width, a list of points and
 * a list of segments, all in final fields. Instances are compared and hashed over all ten fields
 * and can be iterated through EntryIterator.
 */
package garteto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PathData extends BaseModel implements Iterable, IteratorMarker {
    public final float controlX;
    public final float controlY;
    public final float endX;
    public final float endY;
    public final String name;
    public final List points;
    public final List segments;
    public final float startX;
    public final float startY;
    public final float strokeWidth;

    public PathData(String string2, float f, float f2, float f3, float f4, float f5, float f6, float f7, List list, ArrayList arrayList) {
        this.name = string2;
        this.startX = f;
        this.startY = f2;
        this.endX = f3;
        this.endY = f4;
        this.controlX = f5;
        this.controlY = f6;
        this.strokeWidth = f7;
        this.points = list;
        this.segments = arrayList;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) return false;
        if (!(object instanceof PathData)) {
            return false;
        }
        PathData other = (PathData) object;
        if (!RuntimeChecks.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.startX != other.startX) return false;
        if (this.startY != other.startY) return false;
        if (this.endX != other.endX) return false;
        if (this.endY != other.endY) return false;
        if (this.controlX != other.controlX) return false;
        if (this.controlY != other.controlY) return false;
        if (this.strokeWidth != other.strokeWidth) return false;
        if (!RuntimeChecks.areEqual(this.points, other.points)) {
            return false;
        }
        return RuntimeChecks.areEqual(this.segments, other.segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode() + (this.points.hashCode() + StringBuilderAppendKt.hashFloat(StringBuilderAppendKt.hashFloat(StringBuilderAppendKt.hashFloat(StringBuilderAppendKt.hashFloat(StringBuilderAppendKt.hashFloat(StringBuilderAppendKt.hashFloat(StringBuilderAppendKt.hashFloat(this.name.hashCode() * 31, this.startX, 31), this.startY, 31), this.endX, 31), this.endY, 31), this.controlX, 31), this.controlY, 31), this.strokeWidth, 31)) * 31;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this);
    }
}
