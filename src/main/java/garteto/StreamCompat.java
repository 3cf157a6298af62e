/*
 * Static wrappers that forward each call unchanged to java.util.stream and Optional. Together they
 * turn a collection into a stream, filter it, take its first element, and turn an empty result
 * into null.
 */
package garteto;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * The java.util.stream calls IxriLix makes on API 24 and up.
 */
public final class StreamCompat {
    private StreamCompat() {
    }

    public static Stream toStream(final Collection collection) {
        return collection.stream();
    }

    public static Stream filter(final Stream stream, final Predicate predicate) {
        return stream.filter(predicate);
    }

    public static Stream filterBy(final Stream stream, final Predicate predicate) {
        return stream.filter(predicate);
    }

    public static Optional findFirst(final Stream stream) {
        return stream.findFirst();
    }

    /**
     * An empty Optional, as findFirst gives when nothing matches, yields null.
     */
    public static Object orNull(final Optional optional) {
        return optional.orElse(null);
    }
}
