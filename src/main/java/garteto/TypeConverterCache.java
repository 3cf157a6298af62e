/*
 * Caches a TranscoderSet for each triple of classes, keyed by ConverterKey in a map that is locked
 * on every write. A null set is stored as EMPTY_CONVERTER, whose single entry maps Object to
 * Object.
 */
package garteto;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeConverterCache {
    public static final TranscoderSet EMPTY_CONVERTER;

    public final CompactMap cache = new CompactMap(0);
    public final AtomicReference cacheRef = new AtomicReference<>();

    static {
        TranscoderSet transcoderSet = new TranscoderSet(Object.class, Object.class, Object.class, Collections.singletonList(new TranscodeEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new TranscoderDefaults(5), null)), null);
        EMPTY_CONVERTER = transcoderSet;
    }

    public final void putCache(Class cls, Class cls2, Class cls3, TranscoderSet transcoderSet) {
        CompactMap compactMap = this.cache;
        ConverterKey converterKey = new ConverterKey(cls, cls2, cls3);
        if (transcoderSet == null) {
            transcoderSet = EMPTY_CONVERTER;
        }
        // Code that reads cache should lock the same map object so it sees these writes
        // consistently.
        synchronized (compactMap) {
            compactMap.put(converterKey, transcoderSet);
        }
    }
}
