/*
 * Singleton encoder that writes a prequest container's single prequest value under the "prequest"
 * key of the given encoding context.
 */
package garteto;

import java.io.IOException;

public final class PrequestEncoder implements ManagedHandle {
    public static final PrequestEncoder INSTANCE;
    public static final Key2 PREQUEST_KEY;

    static {
        INSTANCE = new PrequestEncoder();
        PREQUEST_KEY = Key2.of("prequest");
    }

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // The container must be a PrequestContainerImpl; any other implementation fails with a
        // ClassCastException on the next line.
        PrequestContainer container = (PrequestContainer)object;
        ((EncoderContext)context).add(PrequestEncoder.PREQUEST_KEY, ((PrequestContainerImpl)container).prequest);
    }
}
