/*
 * Wraps a ContextElement as a single modifier element. Folding passes this wrapper itself to the
 * fold function, element queries test this wrapper, and plus combines it with another modifier
 * through LocaleStringUtils.combine.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class ContextElementDelegate implements ComposeModifierElement {

    public final ContextElement delegate;

    public ContextElementDelegate(final ContextElement delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(final Object o, final SuspendFunction2 function2) {
        return function2.invoke(o, this);
    }

    @Override
    public final boolean hasElement(final Function1 function1) {
        return (boolean) function1.invoke(this);
    }

    @Override
    public final ComposeModifier2 plus(final ComposeModifier2 composeModifier2) {
        return LocaleStringUtils.combine(this, composeModifier2);
    }
}
