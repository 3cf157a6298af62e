package garteto;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context key (kotlin.coroutines.CoroutineContext.Key), as the context elements use it. */
public interface ContextKey extends CoroutineContext.Key<CoroutineContext.Element> {
}
