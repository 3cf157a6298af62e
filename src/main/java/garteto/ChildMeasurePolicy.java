/*
 * Builds a layout result from a list of child elements when mode is 0, and throws
 * IllegalStateException for any other mode. With no children it passes y71.j(j) and y71.i(j) to
 * scope.h. With one or more children it calls e(j) on each, takes the largest q and the largest r,
 * combines them with j through a81.g and a81.f, and passes the results to scope.h along with an
 * object that wraps what e returned.
 */
package garteto;

import java.util.ArrayList;
import java.util.List;

public final class ChildMeasurePolicy extends fm3 {
    public final int mode;
    /**
     * Mode 0, so c on this shared instance takes the measuring branch rather than throwing.
     */
    public static final ChildMeasurePolicy UNDEFINED_POLICY = new ChildMeasurePolicy("Undefined intrinsics block and it is required", 0);

    public ChildMeasurePolicy(String errorMessage, int mode) {
        super(errorMessage);
        this.mode = mode;
    }

    @Override
    public final MeasureResult c(z24 scope, List list, long j) {
        switch (this.mode) {
            case 0:
                int size = list.size();
                fc2 alignmentLines = fc2.q;
                if (size == 0) {
                    return scope.h(y71.j(j),
                            y71.i(j), alignmentLines, bo2.N);
                }
                // q and r are maxed separately, so children with (q, r) of (10, 40) and (30, 20)
                // give 30 and 40, taken from different children.
                if (size != 1) {
                    int size2 = list.size();
                    int i = 0;
                    int i2 = 0;
                    ArrayList placeables = new ArrayList(list.size());
                    for (int i3 = 0; i3 < size2; i3++) {
                        t35 measured = ((s24) list.get(i3)).e(j);
                        i = Math.max(measured.q, i);
                        i2 = Math.max(measured.r, i2);
                        placeables.add(measured);
                    }
                    return scope.h(a81.g(i, j),
                            a81.f(i2, j), alignmentLines, new th(3, placeables));
                }
                // A single child skips the ArrayList and wraps its one result in vj directly.
                s24 measurable = (s24) list.get(0);
                t35 placeable = measurable.e(j);
                return scope.h(a81.g(placeable.q, j),
                        a81.f(placeable.r, j), alignmentLines, new vj(placeable, 5));
        }
        // Reached only for a mode other than 0.
        throw new IllegalStateException("Undefined measure and it is required");
    }
}
