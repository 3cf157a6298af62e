/*
 * Forwards calls to java.util.stream: stream() opens a collection as a stream, and collect() ends
 * it with a collector, such as the one toListCollector returns.
 */
package garteto;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** java.util.stream calls under the names the request screen's callback uses. */
public final class StreamHelper {
    private StreamHelper() {
    }

    public static Stream stream(Collection collection) {
        return collection.stream();
    }

    public static Object collect(Stream stream, Collector collector) {
        return stream.collect(collector);
    }

    /**
     * Collectors.toList makes no promise about the returned list's type or mutability.
     */
    public static Collector<Object, ?, List<Object>> toListCollector() {
        return Collectors.toList();
    }
}
