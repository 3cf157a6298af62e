/*
 * Singleton encoder that writes a rollout assignment as two named fields, "rolloutId" and then
 * "variantId", into the encoding context.
 */
package garteto;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ManagedHandle {
    public static final RolloutAssignmentEncoder INSTANCE;
    public static final Key2 ROLLOUT_ID;
    public static final Key2 VARIANT_ID;

    static {
        INSTANCE = new RolloutAssignmentEncoder();
        ROLLOUT_ID = Key2.of("rolloutId");
        VARIANT_ID = Key2.of("variantId");
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // The object must actually be a RolloutAssignmentValue; any other AbstractPlaceholder
        // subtype throws ClassCastException at the casts below.
        AbstractPlaceholder abstractPlaceholder = (AbstractPlaceholder)object;
        EncoderContext encoderContext = (EncoderContext)context;
        encoderContext.add(RolloutAssignmentEncoder.ROLLOUT_ID, ((RolloutAssignmentValue)abstractPlaceholder).rolloutId);
        encoderContext.add(RolloutAssignmentEncoder.VARIANT_ID, ((RolloutAssignmentValue)abstractPlaceholder).variantId);
    }
}
