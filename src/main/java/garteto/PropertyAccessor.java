/*
 * An android.util.Property whose behaviour is chosen by propertyId, so one class serves several
 * animated properties. Ids 0 and 1 set the left-top and right-bottom corners on an ns0 holder. Ids
 * 2 to 4 move a View's corners or its whole position, id 5 reads and sets the thumb position of an
 * nh6, id 6 goes through ja7.a, and any other id gets or sets the View's clip bounds. For ids 0 to
 * 4, get only casts the target and returns null.
 */
package garteto;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

public final class PropertyAccessor extends Property
{
    /**
     * Fixed at construction; each instance always takes the same branch in get and set.
     */
    public final int propertyId;

    public PropertyAccessor(final Class clazz, final String s, final int propertyId) {
        super(clazz, s);
        this.propertyId = propertyId;
    }

    @Override
    public final Object get(final Object o) {
        switch (propertyId) {
            case 0: {
                final ns0 ns = (ns0) o;
                return null;
            }
            case 1: {
                final ns0 ns = (ns0) o;
                return null;
            }
            case 2: {
                final View view = (View) o;
                return null;
            }
            case 3: {
                final View view = (View) o;
                return null;
            }
            case 4: {
                final View view = (View) o;
                return null;
            }
            case 5:
                return ((nh6) o).P;
            case 6: {
                final View view = (View) o;
                return ja7.a.a(view);
            }
            default:
                return ((View) o).getClipBounds();
        }
    }

    @Override
    public final void set(final Object o, final Object o1) {
        switch (propertyId) {
            case 0: {
                final ns0 ns = (ns0) o;
                final PointF f = (PointF) o1;
                ns.getClass();
                // Math.round rounds to the nearest integer, so a point of (10.5, 3.2) stores 11
                // and 3.
                ns.a = Math.round(f.x);
                final int i = ns.b = Math.round(f.y);
                // Bounds are applied once both corners have been updated
                if (++ns.f == ns.g) {
                    ja7.a(ns.e, ns.a, i, ns.c, ns.d);
                    ns.f = 0;
                    ns.g = 0;
                }
                return;
            }
            case 1: {
                final ns0 ns = (ns0) o;
                final PointF f = (PointF) o1;
                ns.getClass();
                ns.c = Math.round(f.x);
                final int i = ns.d = Math.round(f.y);
                // Trace: setting the left-top corner makes f 1 while g is 0, so nothing is applied
                // yet; this call then makes g 1, the two counts match, all four edges are applied,
                // and both counts reset.
                final int i1 = ++ns.g;
                if (ns.f == i1) {
                    ja7.a(ns.e, ns.a, ns.b, ns.c, i);
                    ns.f = 0;
                    ns.g = 0;
                }
                return;
            }
            case 2: {
                final View view = (View) o;
                final PointF f = (PointF) o1;
                // Keeps left and top and moves only the right and bottom edges to the point.
                ja7.a(view, view.getLeft(), view.getTop(), Math.round(f.x), Math.round(f.y));
                return;
            }
            case 3: {
                final View view = (View) o;
                final PointF f = (PointF) o1;
                // Moves left and top to the point and keeps the right and bottom edges.
                ja7.a(view, Math.round(f.x), Math.round(f.y), view.getRight(), view.getBottom());
                return;
            }
            case 4: {
                final View view = (View) o;
                final PointF f = (PointF) o1;
                final int round = Math.round(f.x);
                final int round1 = Math.round(f.y);
                // Keeps the current size: a point (10, 20) on a 100 by 50 view gives bounds 10,
                // 20, 110, 70.
                ja7.a(view, round, round1, view.getWidth() + round, view.getHeight() + round1);
                return;
            }
            case 5:
                ((nh6) o).setThumbPosition((Float) o1);
                return;
            case 6: {
                final View view = (View) o;
                final float floatValue = (Float) o1;
                ja7.a.b(view, floatValue);
                return;
            }
            default:
                ((View) o).setClipBounds((Rect) o1);
                return;
        }
    }
}
