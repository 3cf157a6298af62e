/*
 * Flow contract: evaluate, compose, and bind or subscribe by ContextKey.
 */
package garteto;

public interface Flow {
    Object evaluate(Object obj, SuspendFunction2 x2);

    Flow compose(Flow flow);

    Flow bind(ContextKey contextKey);

    KeyedItem subscribe(ContextKey contextKey);
}
