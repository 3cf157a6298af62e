package garteto;

import kotlin.jvm.functions.Function1;

/**
 * The what's-new list's callback (MultiViewTypeAdapter view type 9): on each bind it is told
 * whether the row bound is the last one. A Function1 of that Boolean, as the adapter holds it.
 */
public interface LastItemCallback extends Function1<Object, Object> {
    default void onLastItem(boolean isLast) {
        invoke(isLast);
    }
}
