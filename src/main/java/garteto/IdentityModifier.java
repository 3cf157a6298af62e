/*
 * Singleton neutral element for j94. b returns the initial value without calling operation, i
 * answers true without testing predicate, and k returns the other operand unchanged. Combining
 * anything with it is therefore a no-op.
 */
package garteto;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class IdentityModifier implements j94 {
    public static final IdentityModifier INSTANCE;

    @Override
    public final Object b(final Object o, final Function2 operation) {
        return o;
    }

    @Override
    public final boolean i(final Function1 predicate) {
        return true;
    }

    @Override
    public final j94 k(final j94 other) {
        return other;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }

    static {
        INSTANCE = new IdentityModifier();
    }
}
