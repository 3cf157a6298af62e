/*
 * Base for a keyed context element. evaluate folds by applying the operation once to the initial
 * value and this element. compose, bind and subscribe delegate to CoroutineLauncher's plus,
 * minusKey and get, with this element as the receiver.
 */
package garteto;

public abstract class ContextElement implements KeyedItem {

    public final ContextKey key;

    public ContextElement(ContextKey key) {
        super();
        NullChecks.checkParameter("key", key);
        this.key = key;
    }

    @Override
    public final Object evaluate(Object initial, BinaryFunction operation) {
        return operation.apply(initial, this);
    }

    @Override
    public final ElementContext compose(ElementContext context) {
        return CoroutineLauncher.plus(this, context);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public ElementContext bind(ContextKey contextKey) {
        return CoroutineLauncher.minusKey(this, contextKey);
    }

    @Override
    public KeyedItem subscribe(ContextKey contextKey) {
        return CoroutineLauncher.get(this, contextKey);
    }
}
