/*
 * Reacts to lifecycle events in one of two ways chosen by type. Type 0 copies each event's a()
 * value into a qe4 holder and, when holder.c is set, into every entry listed in holder.f. Any
 * other type keeps an hu5 flag that is true between ON_START and ON_STOP.
 */
package garteto;

import java.util.ArrayList;

public final class LifecycleStateObserver implements gq3 {
    public final int type;
    public final Object target;

    public LifecycleStateObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void d(lq3 source, aq3 event) {
        int i = 0;
        switch (this.type) {
            case 0:
                qe4 holder = (qe4) this.target;
                holder.q = event.a();
                // Entries are updated only when c is non-null; the loop walks the list returned
                // for f, with its size read once before the loop.
                if (holder.c != null) {
                    ArrayList list = ListUtils.toMutableList(holder.f);
                    int size = list.size();
                    while (i < size) {
                        ke4 entryState = ((ie4) list.get(i)).x;
                        entryState.a.t = event.a();
                        entryState.d = event.a();
                        entryState.b();
                        i++;
                    }
                    return;
                }
                return;
            default:
                hu5 startedHolder = (hu5) this.target;
                // Events other than ON_START and ON_STOP, such as ON_RESUME, leave h as it was.
                if (event == aq3.ON_START) {
                    startedHolder.h = true;
                    return;
                } else if (event == aq3.ON_STOP) {
                    startedHolder.h = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
