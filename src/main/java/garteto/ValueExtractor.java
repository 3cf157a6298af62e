/*
 * Shared, stateless function that maps a TriggerUri to its uri field.
 */
package garteto;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((TriggerUri) obj).uri;
    }
}
