/*
 * Maps positions packed into a long (x's float bits in the high 32 bits, y's in the low 32)
 * between the coordinate spaces of two sl3 objects, and onto the do6 held in local. clamp limits a
 * position to bounds taken from the source for the remote. toLocal and toGlobal convert only when
 * both sl3 objects are present and report D() true. indexAt and isInside chain these before
 * querying local. remote starts null, so until it is assigned, conversions return their input
 * unchanged and clamping uses qi5.e.
 */
package garteto;

public final class BoundsClamper {
    public final do6 local;
    public sl3 remote;
    public sl3 sourceForBounds;

    public BoundsClamper(do6 visibleRange, sl3 bounds) {
        this.local = visibleRange;
        this.remote = null;
        this.sourceForBounds = bounds;
    }

    // Clamps a packed (x, y) position to the bounds of the remote coordinates as seen from the source.
    public final long clamp(long input) {
        sl3 remote = this.remote;
        qi5 bounds = qi5.e;
        if (remote != null) {
            qi5 visibleBounds;
            // If remote.D() holds, bounds come from source.J(remote, true); a missing source
            // yields null and the default bounds stay. If D() is false, the default is kept as
            // well.
            if (remote.D()) {
                sl3 source = this.sourceForBounds;
                if (source != null) {
                    visibleBounds = source.J(remote, true);
                } else {
                    visibleBounds = null;
                }
            } else {
                visibleBounds = bounds;
            }
            if (visibleBounds != null) {
                bounds = visibleBounds;
            }
        }
        // x is clamped to [a, c] and y to [b, d]. For example, x = 150 with a = 0 and c = 100
        // becomes 100. Because the tests are written as !(x < a) and !(x > c), a NaN coordinate
        // passes through unchanged.
        int xBits = (int) (input >> 32);
        float x = Float.intBitsToFloat(xBits);
        float clampedX = bounds.a;
        if (!(x < clampedX)) {
            clampedX = bounds.c;
            if (!(x > clampedX)) {
                clampedX = x;
            }
        }
        int yBits = (int) (input & 0xffffffffL);
        float y = Float.intBitsToFloat(yBits);
        float clampedY = bounds.b;
        if (!(y < clampedY)) {
            clampedY = bounds.d;
            if (!(y > clampedY)) {
                clampedY = y;
            }
        }
        // y's bits are masked with 0xffffffffL so that sign extension from a negative float cannot
        // overwrite x in the upper half.
        return (long) Float.floatToRawIntBits(clampedX) << 32 | Float.floatToRawIntBits(clampedY) & 0xffffffffL;
    }

    public final int indexAt(boolean clampFirst, long position) {
        // With clampFirst false the position is converted as given, even if it lies outside the
        // bounds.
        long converted = toLocal(clampFirst ? clamp(position) : position);
        return this.local.b.g(converted);
    }

    public final boolean isInside(long position) {
        long converted = toLocal(clamp(position));
        // The y coordinate picks a line through local.b.e. The point counts as inside only if x
        // lies within [layout.d(line), layout.e(line)], both ends inclusive.
        float y = Float.intBitsToFloat((int) (0xffffffffL & converted));
        do6 layout = this.local;
        int line = layout.b.e(y);
        int xBits = (int) (converted >> 32);
        return Float.intBitsToFloat(xBits) >= layout.d(line) && Float.intBitsToFloat(xBits) <= layout.e(line);
    }

    public final long toLocal(long result) {
        sl3 remote = this.remote;
        if (remote != null) {
            sl3 attached = remote.D() ? remote : null;
            if (attached != null) {
                sl3 source = this.sourceForBounds;
                if (source != null) {
                    sl3 attachedSource = source.D() ? source : null;
                    if (attachedSource != null) {
                        // toLocal calls l on remote with source as the argument; toGlobal swaps
                        // the receiver and the argument.
                        result = attached.l(attachedSource, result);
                    }
                }
            }
        }
        return result;
    }

    public final long toGlobal(long result) {
        sl3 remote = this.remote;
        if (remote != null) {
            sl3 attached = remote.D() ? remote : null;
            if (attached != null) {
                sl3 source = this.sourceForBounds;
                if (source != null) {
                    sl3 attachedSource = source.D() ? source : null;
                    if (attachedSource != null) {
                        result = attachedSource.l(attached, result);
                    }
                }
            }
        }
        return result;
    }
}
