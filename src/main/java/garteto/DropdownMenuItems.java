/*
 * Content lambda for a dropdown menu that checks that the first argument is a non-null scope. For
 * each string in items it builds a label from v34 and a p75 click handler, then passes both to
 * yi.b. The handler captures the item index, the list, the dismiss callback and both state
 * holders, so a click can act on the selection and expanded state.
 */
package garteto;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownMenuItems implements tu2
{
    public final List items;
    public final tw4 selectedState;
    public final tw4 expandedState;
    public final uc4 dismissCallback;
    
    public DropdownMenuItems(final List items, final tw4 selectedState, final tw4 expandedState, final uc4 dismissCallback) {
        this.items = items;
        this.selectedState = selectedState;
        this.expandedState = expandedState;
        this.dismissCallback = dismissCallback;
    }
    
    @Override
    public final Object d(final Object o, final Object o2, final Object o3) {
        final zz0 scope = (zz0)o;
        final q41 composer = (q41)o2;
        final int intValue = (Integer)o3;
        Intrinsics.checkNotNullParameter(scope, "$this$DropdownMenu");
        // Bit 0 and the 0x11 pair of the flags decide which branch runs; the loop runs only when
        // the second argument is true, otherwise composer.Q() is called.
        if (composer.N(intValue & 0x1, (intValue & 0x11) != 0x10)) {
            final List items = this.items;
            final Iterator iterator = items.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                final int n = i + 1;
                // i is negative only after the counter has wrapped past Integer.MAX_VALUE; in that
                // case tc3.Y() is called and the loop ends by throwing.
                if (i < 0) {
                    tc3.Y();
                    throw null;
                }
                final x21 label = bl7.l0(1032940434, new v34((String)next, 1), composer);
                final tw4 selectedState = this.selectedState;
                final boolean changed = composer.f(selectedState) | composer.d(i);
                final tw4 expandedState = this.expandedState;
                final boolean changedAll = changed | composer.f(expandedState);
                Object k = composer.K();
                // A new p75 is stored via g0 when any checked input changed or the stored value is
                // h41.a; otherwise the p75 already stored is reused.
                if (changedAll || k == h41.a) {
                    final p75 onClick = new p75(i, items, this.dismissCallback, selectedState, expandedState);
                    composer.g0(onClick);
                    k = onClick;
                }
                yi.b(label, (ou2)k, null, false, null, null, composer, 6);
                i = n;
            }
        }
        else {
            composer.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
