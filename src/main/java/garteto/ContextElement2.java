/*
 * A chain element keyed by a FocusIndexState. Folding hands the accumulator and this element to
 * the given function, and the predicate test applies the function to this element alone. Combining
 * with another modifier is delegated to LocaleStringUtils.b.
 */
package garteto;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ContextElement2 implements ChainElement {
    public final FocusIndexState elementKey;

    public ContextElement2(FocusIndexState focusIndexState) {
        this.elementKey = focusIndexState;
    }

    @Override
    public final Object b(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final boolean i(Function1 function1) {
        // Unboxes the predicate's Boolean result, so a null result throws NullPointerException
        // here.
        return ((Boolean) function1.invoke(this)).booleanValue();
    }

    @Override
    public final ComposeModifier2 k(ComposeModifier2 composeModifier2) {
        return LocaleStringUtils.b(this, composeModifier2);
    }
}
