package garteto;

import kotlin.jvm.functions.Function2;

/**
 * Pairs an index with an action; both are fixed at construction.
 */
public final class IndexedCallback {
    public final int index;
    public final Function2 action;

    /** The app's owner of a callback: kind 10 is the dashboard's (DashboardNotifier.register). */
    public final Object owner;

    public IndexedCallback(int i, Function2 action) {
        this.index = i;
        this.action = action;
        this.owner = null;
    }

    public IndexedCallback(int i, Object owner) {
        this.index = i;
        this.action = null;
        this.owner = owner;
    }
}
