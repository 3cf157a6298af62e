/*
 * Interface whose implementers accumulate with a two-argument operation, test a predicate, and
 * combine with another instance.
 */
package garteto;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public interface ComposeModifier2 {
    Object fold(Object initial, Function2 operation);

    boolean any(Function1 predicate);

    ComposeModifier2 then(ComposeModifier2 other);
}
