package garteto;

/**
 * Wraps one HeldState in a final field set at construction.
 */
public final class StateHolder5 {
    public final HeldState state;

    public StateHolder5(HeldState state) {
        this.state = state;
    }
}
