/*
 * Forwards a Boolean to every a71 in the HashSet held in registry.d, after calling c17.a().
 */
package garteto;

import java.util.ArrayList;
import java.util.HashSet;

public final class ListenerBroadcaster implements a71
{
    public final r76 registry;
    
    public ListenerBroadcaster(final r76 registry) {
        this.registry = registry;
    }
    
    @Override
    public final void a(final boolean b) {
        c17.a();
        final ArrayList list;
        synchronized (this.registry) {
            // The copy is taken under the registry's lock and the listeners are called outside it,
            // so changes to the set during a callback do not affect this pass.
            list = new ArrayList<>((HashSet)this.registry.d);
        }
        for (int size = list.size(), i = 0; i < size; ++i) {
            ((a71)list.get(i)).a(b);
        }
    }
}
