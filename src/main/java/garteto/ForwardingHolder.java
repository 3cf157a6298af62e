package garteto;

/**
 * Holds the suspend function passed at construction and adds no behaviour of its own.
 */
public final class ForwardingHolder implements Tagged3 {
    public final SuspendFunction source;

    public ForwardingHolder(SuspendFunction suspendFunction) {
        this.source = suspendFunction;
    }
}
