/*
 * Holds a mutable Function1 delegate, which stays null when the no-argument constructor is used.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class OptionalHolder
{
    public Function1 delegate;
    
    public OptionalHolder() {
    }
    
    public OptionalHolder(final Function1 delegate) {
        this.delegate = delegate;
    }
}
