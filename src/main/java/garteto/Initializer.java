/*
 * Pairs a tw0 factory with a Function1. A null initializer throws at construction, while factory
 * is stored without a check.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class Initializer
{
    public final tw0 factory;
    public final Function1 initializer;
    
    public Initializer(final tw0 factory, final Function1 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.factory = factory;
        this.initializer = initializer;
    }
}
