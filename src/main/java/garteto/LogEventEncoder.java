/*
 * Writes a LogEvent's four fields into an EncoderContext through one shared INSTANCE. Each field
 * uses a Key2 built once in the static block, carrying a ProtoFieldAnnotation entry with its tag
 * number.
 */
package garteto;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ManagedHandle {
    public static final LogEventEncoder INSTANCE;
    public static final Key2 APP_NAMESPACE_KEY;
    public static final Key2 GLOBAL_METRICS_KEY;
    public static final Key2 LOG_SOURCE_METRICS_KEY;
    public static final Key2 WINDOW_KEY;

    static {
        INSTANCE = new LogEventEncoder();
        // Tags run from 1 to 4 in the same order that encode adds the fields: window,
        // logSourceMetrics, globalMetrics, appNamespace. Changing a number here changes the tag
        // attached to that key.
        HashMap map = PropertyMaps.of(ProtoFieldAnnotation.class, new ProtoFieldTag(1));
        WINDOW_KEY = new Key2("window", PropertyMaps.freeze(map));
        HashMap map1 = PropertyMaps.of(ProtoFieldAnnotation.class, new ProtoFieldTag(2));
        LOG_SOURCE_METRICS_KEY = new Key2("logSourceMetrics", PropertyMaps.freeze(map1));
        HashMap map2 = PropertyMaps.of(ProtoFieldAnnotation.class, new ProtoFieldTag(3));
        GLOBAL_METRICS_KEY = new Key2("globalMetrics", PropertyMaps.freeze(map2));
        HashMap map3 = PropertyMaps.of(ProtoFieldAnnotation.class, new ProtoFieldTag(4));
        APP_NAMESPACE_KEY = new Key2("appNamespace", PropertyMaps.freeze(map3));
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // Both casts throw ClassCastException for any other argument types.
        LogEvent logEvent = (LogEvent)object;
        EncoderContext encoderContext = (EncoderContext)object2;
        encoderContext.add(WINDOW_KEY, logEvent.window);
        encoderContext.add(LOG_SOURCE_METRICS_KEY, logEvent.logSourceMetrics);
        encoderContext.add(GLOBAL_METRICS_KEY, logEvent.globalMetrics);
        encoderContext.add(APP_NAMESPACE_KEY, logEvent.appNamespace);
    }
}
