package garteto;

/**
 * Built up left to right with then, e.g. c.a.then(c.b) in the prescriber list.
 */
public interface ComposeModifier2 {
    Object fold(Object initial, su2 operation);

    boolean any(qu2 predicate);

    ComposeModifier2 then(ComposeModifier2 other);
}
