/*
 * Predicate that answers true for a NavEntry whose destination route is not a key of the
 * navigator's nodes map, and false when it is. Mode 0, mode 1 and any other mode all run the same
 * test.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NotInGraphFilter implements Function1<Object, Object> {
    public final int mode;
    public final GraphNavigator navigator;

    public NotInGraphFilter(GraphNavigator graphNavigator, int i) {
        this.mode = i;
        this.navigator = graphNavigator;
    }

    @Override
    public final Object invoke(Object navEntryObj) {
        boolean inGraph;
        GraphNavigator navigator = this.navigator;
        switch(this.mode) {
            case 0:
            default:
                NavEntry navEntry = (NavEntry) navEntryObj;
                Intrinsics.checkNotNullParameter(navEntry, "destination");
                inGraph = navigator.nodes.containsKey(navEntry.destination.route);
                break;

            case 1:
                NavEntry navEntry2 = (NavEntry) navEntryObj;
                Intrinsics.checkNotNullParameter(navEntry2, "destination");
                inGraph = navigator.nodes.containsKey(navEntry2.destination.route);
                break;
        }

        // Example: with nodes holding only the key home, an entry routed to settings yields true
        // and one routed to home yields false.
        boolean result = !(inGraph);
        return Boolean.valueOf(result);
    }

}
