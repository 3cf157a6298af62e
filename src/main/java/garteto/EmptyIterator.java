/*
 * Exposes one shared iterator, taken from Kotlin's empty list, that yields no elements.
 */
package garteto;

import java.util.Iterator;

/** kotlin.collections.EmptyIterator. */
public final class EmptyIterator {
    public static final Iterator INSTANCE = kotlin.collections.CollectionsKt.emptyList().iterator();

    private EmptyIterator() {
    }
}
