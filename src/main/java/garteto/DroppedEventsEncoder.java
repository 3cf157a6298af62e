/*
 * Encodes a DroppedEventsData record into an ObjectEncoderContext as two fields: the dropped-event
 * count, written as an int, and the reason. Callers use the shared INSTANCE. The two field
 * descriptors are built once, in the static initializer.
 */
package garteto;

import java.io.IOException;
import java.util.HashMap;

public final class DroppedEventsEncoder implements ManagedHandle {
    public static final Key2 EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final DroppedEventsEncoder INSTANCE = new DroppedEventsEncoder();
    public static final Key2 REASON_DESCRIPTOR;

    @Override
    public final void encode(Object value, Object output) throws IOException {
        DroppedEventsData droppedEventsData = (DroppedEventsData) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) output;
        encoderContext.addInt(EVENTS_DROPPED_COUNT_DESCRIPTOR, droppedEventsData.count);
        encoderContext.add(REASON_DESCRIPTOR, droppedEventsData.reason);
    }

    static {
        // Each descriptor carries a TagAnnotation keyed by DroppedEvent.class, with tag 1 for the
        // count and tag 3 for the reason, and each map is copied before it goes into the Key2.
        HashMap countAnnotations = StringFormatter.createMap(DroppedEvent.class, new TagAnnotation(1));
        EVENTS_DROPPED_COUNT_DESCRIPTOR = new Key2("eventsDroppedCount", StringFormatter.copyOf(countAnnotations));
        HashMap reasonAnnotations = StringFormatter.createMap(DroppedEvent.class, new TagAnnotation(3));
        REASON_DESCRIPTOR = new Key2("reason", StringFormatter.copyOf(reasonAnnotations));
    }
}
