/*
 * A context element that carries a q41 and is identified by the shared KEY. C applies the given
 * operation to the initial value and this element. H, j and v hand the work to
 * CoroutineLauncher.plus, minusKey and get. b returns the list from source.D().
 */
package garteto;

import java.util.List;
import kotlin.jvm.functions.Function2;

public final class SourceListElement implements vr4, dc1 {
    /**
     * All instances share this one static key.
     */
    public static final UtilityFactoryLibraryCopies KEY = new UtilityFactoryLibraryCopies(27);
    public final q41 source;

    public SourceListElement(q41 composer) {
        this.source = composer;
    }

    @Override
    public final Object C(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final fc1 H(fc1 context) {
        return CoroutineLauncher.plus(this, context);
    }

    @Override
    public final List b(Integer num) {
        return this.source.D();
    }

    @Override
    public final ec1 getKey() {
        return KEY;
    }

    @Override
    public final fc1 j(ec1 key) {
        return CoroutineLauncher.minusKey(this, key);
    }

    @Override
    public final dc1 v(ec1 key) {
        return CoroutineLauncher.get(this, key);
    }
}
