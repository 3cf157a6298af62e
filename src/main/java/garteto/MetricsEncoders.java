/*
 * Builds, once at class load, a registry that maps seven metrics and log types to their encoder
 * singletons, together with a second map and a shared fallback encoder. Each put is paired with a
 * remove from the second map so that a type never sits in both. Because the second map starts
 * empty, those removes leave it empty.
 */
package garteto;

import java.util.HashMap;

public abstract class MetricsEncoders {
    public static final IncludedLayouts converterRegistry;

    static {
        HashMap localHashMap1 = new HashMap();
        HashMap localHashMap2 = new HashMap();
        EncoderFallback localFallback = ResponseUtils.FALLBACK;
        localHashMap1.put(MetricsEncoders.class, ClientMetricsHandler.INSTANCE);
        localHashMap2.remove(MetricsEncoders.class);
        localHashMap1.put(LogEntry.class, LogEventEncoder.INSTANCE);
        localHashMap2.remove(LogEntry.class);
        localHashMap1.put(LongPair.class, TimeRangeEncoder.INSTANCE);
        localHashMap2.remove(LongPair.class);
        localHashMap1.put(LogSourceMetrics.class, LogSourceEncoder.INSTANCE);
        localHashMap2.remove(LogSourceMetrics.class);
        localHashMap1.put(DroppedEvents.class, DroppedEventsEncoder.INSTANCE);
        localHashMap2.remove(DroppedEvents.class);
        localHashMap1.put(StorageMetrics.class, StorageMetricsAdapter.INSTANCE);
        localHashMap2.remove(StorageMetrics.class);
        localHashMap1.put(TimeRange.class, CacheStatsEncoder.INSTANCE);
        localHashMap2.remove(TimeRange.class);
        // Both maps are copied into fresh HashMaps before the registry receives them.
        converterRegistry = new IncludedLayouts(12, new HashMap(localHashMap1), new HashMap(localHashMap2), localFallback);
    }
}
