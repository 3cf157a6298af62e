/*
 * Coroutine context element that exposes its key as a ContextKey.
 */
package garteto;

import kotlin.coroutines.CoroutineContext;

public interface KeyedItem extends CoroutineContext.Element {
    ContextKey getKey();
}
