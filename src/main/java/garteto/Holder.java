/*
 * Future whose describe text comes from a completer state held by reference. It reports the
 * state's tag, or a garbage-collected notice once the reference yields null.
 */
package garteto;

public final class Holder extends ResolvableFutureBase {
    public final CompleterReference completer;

    public Holder(CompleterReference completerReference) {
        this.completer = completerReference;
    }

    @Override
    public final String describe() {
        CompleterState completerState = (CompleterState) this.completer.reference.get();
        if (completerState == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + completerState.tag + "]";
    }
}
