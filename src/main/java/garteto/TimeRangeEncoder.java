/*
 * Singleton encoder that writes a LongPair as two fields, startMs and endMs, tagged with protobuf
 * field numbers 1 and 2. The two descriptors are built once in the static block, and encode reuses
 * them on every call.
 */
package garteto;

import java.io.IOException;
import java.util.HashMap;

public final class TimeRangeEncoder implements ManagedHandle
{
    public static final TimeRangeEncoder INSTANCE;
    public static final Key2 startMsDescriptor;
    public static final Key2 endMsDescriptor;
    
    static {
        INSTANCE = new TimeRangeEncoder();
        final HashMap hashMap = StringFormatter.mapOf(ProtobufField.class, new ProtobufTagAnnotation(1));
        startMsDescriptor = new Key2("startMs", StringFormatter.freeze(hashMap));
        final HashMap hashMap2 = StringFormatter.mapOf(ProtobufField.class, new ProtobufTagAnnotation(2));
        endMsDescriptor = new Key2("endMs", StringFormatter.freeze(hashMap2));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both arguments are cast without checks, so any other argument type throws
        // ClassCastException.
        final LongPair longPair = (LongPair)o;
        final EncoderContext encoderContext = (EncoderContext)o2;
        encoderContext.add(TimeRangeEncoder.startMsDescriptor, longPair.first);
        encoderContext.add(TimeRangeEncoder.endMsDescriptor, longPair.second);
    }
}
