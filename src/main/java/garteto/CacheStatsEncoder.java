/*
 * Encodes a TimeRange as two fields for an ObjectEncoderContext: start goes under
 * currentCacheSizeBytes with proto tag 1, and end under maxCacheSizeBytes with tag 2. Both keys
 * are built once in the static initializer and shared through the single INSTANCE.
 */
package garteto;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsEncoder implements ManagedHandle {
    public static final Key2 CURRENT_CACHE_SIZE_BYTES;
    public static final Key2 MAX_CACHE_SIZE_BYTES;
    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();

    static {
        HashMap map = CommonUtils.mapOf(ProtoTag.class, new ProtoTagValue(1));
        CURRENT_CACHE_SIZE_BYTES = new Key2("currentCacheSizeBytes", CommonUtils.toUnmodifiableMap(map));
        HashMap map1 = CommonUtils.mapOf(ProtoTag.class, new ProtoTagValue(2));
        MAX_CACHE_SIZE_BYTES = new Key2("maxCacheSizeBytes", CommonUtils.toUnmodifiableMap(map1));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both arguments are cast without checks, so any other value or context type fails with
        // ClassCastException.
        TimeRange range = (TimeRange)value;
        ObjectEncoderContext encoder = (ObjectEncoderContext)context;
        encoder.add(CURRENT_CACHE_SIZE_BYTES, range.start);
        encoder.add(MAX_CACHE_SIZE_BYTES, range.end);
    }
}
