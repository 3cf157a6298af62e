/*
 * Declares a dispatch callback taking a source, a target and a flag, and shares constant
 * instances: three selector callbacks and two indexed entries.
 */
package garteto;

public interface ActionCallback {
    SelectorCallback FALLBACK_LISTENER = new SelectorCallback(27);
    SelectorCallback SECONDARY_LISTENER = new SelectorCallback(28);
    SelectorCallback TERTIARY_LISTENER = new SelectorCallback(29);
    IndexedEntry LEFT_ENTRY = new IndexedEntry(0);
    IndexedEntry RIGHT_ENTRY = new IndexedEntry(1);

    void onDispatch(DispatchSource source, DispatchTarget target, boolean flag);
}
